/*
 * Maps rows of three SQLite tables onto SpecificIDPhoto, SpecificPaper and SpecificCategory
 * objects, plus a text-padding helper for the remaining ids. Each database case follows the same
 * path: prepare a statement on the caller's connection, bind value as the only parameter, and
 * resolve every needed column index by name. It then steps through rows copying columns into a new
 * object and closes the statement in a finally block. Lookups by `key` read at most one row and
 * return null when none matches, while lookups by locale or categoryKey return a list that is
 * empty when nothing matches.
 */
package app.idphoto.data;

import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;


/**
 * Runs one of five fixed lookups chosen by id, with value as the bound text parameter and arg as
 * the open SQLiteConnection. Any other id treats arg as a text line and value as a prefix. The result
 * type depends on id, so callers must cast to match the id they built with.
 */
public final class SpecificQuery implements Function1 {
    /**
     * Selects the branch in invoke; 0 to 4 are database lookups and every other value, negatives
     * included, uses the padding branch.
     */
    public final int id;
    /**
     * Serves as the bound SQL parameter for ids 0 to 4 (photo key, paper key, locale, category
     * key, category key) and as the padding prefix for any other id.
     */
    public final String value;

    /**
     * Arguments are taken as (value, id), the reverse of the field order; the pairing is not
     * checked, so a wrong id runs a different query with the same value.
     */
    public SpecificQuery(String value, int id) {
        this.id = id;
        this.value = value;
    }

    /**
     * arg must be an open SQLiteConnection for ids 0 to 4 and a String otherwise. Id 0 yields a
     * SpecificIDPhoto or null, 1 a SpecificPaper or null, and 2 and 4 a List of SpecificIDPhoto.
     * Id 3 yields a SpecificCategory or null, and the rest a String.
     */
    @Override
    public final Object invoke(Object arg) {
        // Each database case returns from inside its try block, so no case falls through to the
        // next.
        switch (this.id) {
            case 0:
                String photoKey = this.value;
                SQLiteConnection _connection = (SQLiteConnection) arg;
                // SELECT * pulls every column; the index lookups below find them by name, so the
                // table's column order does not matter.
                final String sql = "SELECT * FROM IDPhotoSpecific WHERE `key` = ?";
                // The statement is local to this call and prepared on the connection passed as
                // arg; it is not kept once the call returns.
                final SQLiteStatement _stmt = _connection.prepare(sql);
                // The try opens only after prepare succeeds, so a failed prepare leaves nothing to
                // close, while any later failure still reaches close in finally.
                try {
                    // SQLite parameter indexes start at 1, matching the single ? in the query.
                    _stmt.bindText(1, photoKey);
                    // Each lookup throws if the named column is absent from the result, so a
                    // renamed or dropped column fails here, before any row is read, rather than
                    // yielding wrong data.
                    final int _columnIndexOfCategoryKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryKey");
                    final int _columnIndexOfInchWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inchWidth");
                    final int _columnIndexOfInchHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inchHeight");
                    final int _columnIndexOfMmWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mmWidth");
                    final int _columnIndexOfMmHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mmHeight");
                    final int _columnIndexOfPixelWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pixelWidth");
                    final int _columnIndexOfPixelHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pixelHeight");
                    final int _columnIndexOfDpi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dpi");
                    final int _columnIndexOfBackgroundColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backgroundColor");
                    final int _columnIndexOfRequiredSizeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "requiredSizeType");
                    final int _columnIndexOfSizeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeType");
                    final int _columnIndexOfHomeShow = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "homeShow");
                    final int _columnIndexOfHomeShowPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "homeShowPosition");
                    final int _columnIndexOfCategoryRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryRes");
                    final int _columnIndexOfIsHistory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHistory");
                    final int _columnIndexOfHistoryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "historyTime");
                    final int _columnIndexOfLocale = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locale");
                    final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
                    final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                    final int _columnIndexOfTitleRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "titleRes");
                    final int _columnIndexOfIconRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconRes");
                    // Declared final and assigned exactly once on each branch below, so both the
                    // found and the not-found paths are guaranteed to set it.
                    final SpecificIDPhoto _result;
                    // step is called once, so only the first matching row is read; further rows
                    // with the same key are ignored, and no row at all yields null.
                    if (_stmt.step()) {
                        final int _tmpRequiredSizeType;
                        // requiredSizeType and key are read before the object exists because the
                        // SpecificIDPhoto constructor takes them; every other column is assigned
                        // afterwards.
                        _tmpRequiredSizeType = (int) (_stmt.getLong(_columnIndexOfRequiredSizeType));
                        final String _tmpKey;
                        _tmpKey = _stmt.getText(_columnIndexOfKey);
                        _result = new SpecificIDPhoto(_tmpKey, _tmpRequiredSizeType);
                        // Only categoryKey, locale and title are checked with isNull and can end
                        // up null; key is read with getText unchecked.
                        if (_stmt.isNull(_columnIndexOfCategoryKey)) {
                            _result.categoryKey = null;
                        } else {
                            _result.categoryKey = _stmt.getText(_columnIndexOfCategoryKey);
                        }
                        // REAL columns come back as double and are narrowed to float, so a stored
                        // 35.0 stays exact but long decimal fractions lose digits beyond float
                        // precision.
                        _result.inchWidth = (float) (_stmt.getDouble(_columnIndexOfInchWidth));
                        _result.inchHeight = (float) (_stmt.getDouble(_columnIndexOfInchHeight));
                        _result.mmWidth = (float) (_stmt.getDouble(_columnIndexOfMmWidth));
                        _result.mmHeight = (float) (_stmt.getDouble(_columnIndexOfMmHeight));
                        // INTEGER columns come back as long and an int cast keeps only the low 32
                        // bits.
                        _result.pixelWidth = (int) (_stmt.getLong(_columnIndexOfPixelWidth));
                        _result.pixelHeight = (int) (_stmt.getLong(_columnIndexOfPixelHeight));
                        _result.dpi = (int) (_stmt.getLong(_columnIndexOfDpi));
                        // The narrowing keeps the colour's bit pattern: a stored 4294967295
                        // becomes the int -1, which is the same 0xFFFFFFFF value.
                        _result.setBackgroundColor((int) (_stmt.getLong(_columnIndexOfBackgroundColor)));
                        // The sizeType column feeds sizeFlags, whereas requiredSizeType went to
                        // the constructor; they are separate columns.
                        _result.sizeFlags = (int) (_stmt.getLong(_columnIndexOfSizeType));
                        final boolean _tmpHomeShow;
                        // Booleans are stored as integers: 0 reads as false and any other value,
                        // such as 1, as true.
                        _tmpHomeShow = (int) (_stmt.getLong(_columnIndexOfHomeShow)) != 0;
                        _result.homeShow = _tmpHomeShow;
                        _result.homeShowPosition = (int) (_stmt.getLong(_columnIndexOfHomeShowPosition));
                        _result.categoryRes = (int) (_stmt.getLong(_columnIndexOfCategoryRes));
                        final boolean _tmpIsHistory;
                        _tmpIsHistory = (int) (_stmt.getLong(_columnIndexOfIsHistory)) != 0;
                        _result.history = _tmpIsHistory;
                        // historyTime is the only integer column here kept as a full long without
                        // narrowing.
                        _result.historyTime = (_stmt.getLong(_columnIndexOfHistoryTime));
                        if (_stmt.isNull(_columnIndexOfLocale)) {
                            _result.locale = null;
                        } else {
                            _result.locale = _stmt.getText(_columnIndexOfLocale);
                        }
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _result.title = null;
                        } else {
                            _result.title = _stmt.getText(_columnIndexOfTitle);
                        }
                        // titleRes and iconRes get no null check; SQLite's integer read of a NULL
                        // column is 0, so a missing resource id reads as 0.
                        _result.titleRes = (int) (_stmt.getLong(_columnIndexOfTitleRes));
                        _result.iconRes = (int) (_stmt.getLong(_columnIndexOfIconRes));
                    } else {
                        _result = null;
                    }
                    // Returning inside try still runs finally, so the statement is closed after
                    // the result is built and before the caller receives it.
                    return _result;
                } finally {
                    _stmt.close();
                }
            // Same single-row pattern as case 0, but against PaperSpecific, which has no pixel,
            // dpi or colour columns; SpecificHandler derives a paper's pixel size for a given dpi
            // through pixelWidthAt and pixelHeightAt.
            case 1:
                String paperKey = this.value;
                SQLiteConnection _connection2 = (SQLiteConnection) arg;
                final String paperSql = "SELECT * FROM PaperSpecific WHERE `key` = ?";
                final SQLiteStatement _stmt2 = _connection2.prepare(paperSql);
                try {
                    _stmt2.bindText(1, paperKey);
                    // Nine columns are mapped here; any other columns fetched by SELECT * are
                    // ignored.
                    final int _columnIndexOfInchWidth2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "inchWidth");
                    final int _columnIndexOfInchHeight2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "inchHeight");
                    final int _columnIndexOfMmWidth2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "mmWidth");
                    final int _columnIndexOfMmHeight2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "mmHeight");
                    final int _columnIndexOfSizeType2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "sizeType");
                    final int _columnIndexOfKey2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "key");
                    final int _columnIndexOfTitle2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "title");
                    final int _columnIndexOfTitleRes2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "titleRes");
                    final int _columnIndexOfIconRes2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "iconRes");
                    final SpecificPaper _result2;
                    // As in case 0, only the first row is read, and duplicate keys past it are
                    // ignored.
                    if (_stmt2.step()) {
                        final String _tmpKey2;
                        _tmpKey2 = _stmt2.getText(_columnIndexOfKey2);
                        // The paper object is built from key alone; its remaining fields are
                        // filled in column by column below.
                        _result2 = new SpecificPaper(_tmpKey2);
                        _result2.inchWidth = (float) (_stmt2.getDouble(_columnIndexOfInchWidth2));
                        _result2.inchHeight = (float) (_stmt2.getDouble(_columnIndexOfInchHeight2));
                        _result2.mmWidth = (float) (_stmt2.getDouble(_columnIndexOfMmWidth2));
                        _result2.mmHeight = (float) (_stmt2.getDouble(_columnIndexOfMmHeight2));
                        // sizeType maps to sizeFlags here too, narrowed to int.
                        _result2.sizeFlags = (int) (_stmt2.getLong(_columnIndexOfSizeType2));
                        // title is the only nullable text column read for papers.
                        if (_stmt2.isNull(_columnIndexOfTitle2)) {
                            _result2.title = null;
                        } else {
                            _result2.title = _stmt2.getText(_columnIndexOfTitle2);
                        }
                        _result2.titleRes = (int) (_stmt2.getLong(_columnIndexOfTitleRes2));
                        _result2.iconRes = (int) (_stmt2.getLong(_columnIndexOfIconRes2));
                    } else {
                        // No paper with that key gives the caller null rather than an exception.
                        _result2 = null;
                    }
                    return _result2;
                } finally {
                    // Runs whether the row was found, missing, or a column lookup threw.
                    _stmt2.close();
                }
            // Returns every photo spec whose locale equals value, mapped field for field like case
            // 0 but over all matching rows.
            case 2:
                String locale = this.value;
                SQLiteConnection _connection3 = (SQLiteConnection) arg;
                // An SQL = comparison never matches NULL, so rows whose locale is NULL are never
                // returned by this query.
                final String localeSql = "SELECT * FROM IDPhotoSpecific WHERE locale = ?";
                final SQLiteStatement _stmt3 = _connection3.prepare(localeSql);
                try {
                    _stmt3.bindText(1, locale);
                    // The same 21 columns as case 0 are resolved again here and in case 4; a
                    // change to IDPhotoSpecific's columns must be mirrored in all three cases.
                    final int _columnIndexOfCategoryKey2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "categoryKey");
                    final int _columnIndexOfInchWidth2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "inchWidth");
                    final int _columnIndexOfInchHeight2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "inchHeight");
                    final int _columnIndexOfMmWidth2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "mmWidth");
                    final int _columnIndexOfMmHeight2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "mmHeight");
                    final int _columnIndexOfPixelWidth2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "pixelWidth");
                    final int _columnIndexOfPixelHeight2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "pixelHeight");
                    final int _columnIndexOfDpi2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "dpi");
                    final int _columnIndexOfBackgroundColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "backgroundColor");
                    final int _columnIndexOfRequiredSizeType2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "requiredSizeType");
                    final int _columnIndexOfSizeType2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "sizeType");
                    final int _columnIndexOfHomeShow2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "homeShow");
                    final int _columnIndexOfHomeShowPosition2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "homeShowPosition");
                    final int _columnIndexOfCategoryRes2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "categoryRes");
                    final int _columnIndexOfIsHistory2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "isHistory");
                    final int _columnIndexOfHistoryTime2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "historyTime");
                    final int _columnIndexOfLocale2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "locale");
                    final int _columnIndexOfKey2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "key");
                    final int _columnIndexOfTitle2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "title");
                    final int _columnIndexOfTitleRes2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "titleRes");
                    final int _columnIndexOfIconRes2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "iconRes");
                    // The list exists before the loop, so no matching rows gives an empty list
                    // rather than null, unlike the single-row cases 0, 1 and 3.
                    final List<SpecificIDPhoto> _result3 = new ArrayList<SpecificIDPhoto>();
                    // Each step moves to the next row until the result is exhausted; with no ORDER
                    // BY, the row order is whatever SQLite produces and should not be relied on.
                    while (_stmt3.step()) {
                        final SpecificIDPhoto _item;
                        final int _tmpRequiredSizeType2;
                        // The same constructor-first order as case 0: requiredSizeType and key,
                        // then the remaining columns.
                        _tmpRequiredSizeType2 = (int) (_stmt3.getLong(_columnIndexOfRequiredSizeType2));
                        final String _tmpKey3;
                        _tmpKey3 = _stmt3.getText(_columnIndexOfKey2);
                        // A fresh object is built per row, so each list entry is a distinct
                        // instance.
                        _item = new SpecificIDPhoto(_tmpKey3, _tmpRequiredSizeType2);
                        if (_stmt3.isNull(_columnIndexOfCategoryKey2)) {
                            _item.categoryKey = null;
                        } else {
                            _item.categoryKey = _stmt3.getText(_columnIndexOfCategoryKey2);
                        }
                        _item.inchWidth = (float) (_stmt3.getDouble(_columnIndexOfInchWidth2));
                        _item.inchHeight = (float) (_stmt3.getDouble(_columnIndexOfInchHeight2));
                        _item.mmWidth = (float) (_stmt3.getDouble(_columnIndexOfMmWidth2));
                        _item.mmHeight = (float) (_stmt3.getDouble(_columnIndexOfMmHeight2));
                        _item.pixelWidth = (int) (_stmt3.getLong(_columnIndexOfPixelWidth2));
                        _item.pixelHeight = (int) (_stmt3.getLong(_columnIndexOfPixelHeight2));
                        _item.dpi = (int) (_stmt3.getLong(_columnIndexOfDpi2));
                        // Colour narrowing works as in case 0, keeping the 32-bit pattern.
                        _item.setBackgroundColor((int) (_stmt3.getLong(_columnIndexOfBackgroundColor2)));
                        _item.sizeFlags = (int) (_stmt3.getLong(_columnIndexOfSizeType2));
                        final boolean _tmpHomeShow2;
                        // 0 reads as false and any other stored value as true, as in case 0.
                        _tmpHomeShow2 = (int) (_stmt3.getLong(_columnIndexOfHomeShow2)) != 0;
                        _item.homeShow = _tmpHomeShow2;
                        _item.homeShowPosition = (int) (_stmt3.getLong(_columnIndexOfHomeShowPosition2));
                        _item.categoryRes = (int) (_stmt3.getLong(_columnIndexOfCategoryRes2));
                        final boolean _tmpIsHistory2;
                        _tmpIsHistory2 = (int) (_stmt3.getLong(_columnIndexOfIsHistory2)) != 0;
                        _item.history = _tmpIsHistory2;
                        _item.historyTime = (_stmt3.getLong(_columnIndexOfHistoryTime2));
                        if (_stmt3.isNull(_columnIndexOfLocale2)) {
                            _item.locale = null;
                        } else {
                            _item.locale = _stmt3.getText(_columnIndexOfLocale2);
                        }
                        if (_stmt3.isNull(_columnIndexOfTitle2)) {
                            _item.title = null;
                        } else {
                            _item.title = _stmt3.getText(_columnIndexOfTitle2);
                        }
                        _item.titleRes = (int) (_stmt3.getLong(_columnIndexOfTitleRes2));
                        _item.iconRes = (int) (_stmt3.getLong(_columnIndexOfIconRes2));
                        // Rows are appended in the order they were stepped.
                        _result3.add(_item);
                    }
                    return _result3;
                } finally {
                    // Closed in finally on both the normal and the exception path, after all rows
                    // have been consumed.
                    _stmt3.close();
                }
            // Single-row lookup of a category by its key, giving null when none matches.
            case 3:
                String categoryKey = this.value;
                SQLiteConnection _connection4 = (SQLiteConnection) arg;
                final String categorySql = "SELECT * FROM SpecificCategory WHERE `key` = ?";
                final SQLiteStatement _stmt4 = _connection4.prepare(categorySql);
                try {
                    _stmt4.bindText(1, categoryKey);
                    // The position column maps to displayOrder rather than to a field of the same
                    // name.
                    final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "position");
                    final int _columnIndexOfKey3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "key");
                    final int _columnIndexOfTitle3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "title");
                    final int _columnIndexOfTitleRes3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "titleRes");
                    final int _columnIndexOfIconRes3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt4, "iconRes");
                    final SpecificCategory _result4;
                    // Only the first row is read, as in the other key lookups.
                    if (_stmt4.step()) {
                        final String _tmpKey4;
                        _tmpKey4 = _stmt4.getText(_columnIndexOfKey3);
                        // Category objects are built from key and carry only display order, title
                        // and the two resource ids.
                        _result4 = new SpecificCategory(_tmpKey4);
                        _result4.displayOrder = (int) (_stmt4.getLong(_columnIndexOfPosition));
                        if (_stmt4.isNull(_columnIndexOfTitle3)) {
                            _result4.title = null;
                        } else {
                            _result4.title = _stmt4.getText(_columnIndexOfTitle3);
                        }
                        _result4.titleRes = (int) (_stmt4.getLong(_columnIndexOfTitleRes3));
                        _result4.iconRes = (int) (_stmt4.getLong(_columnIndexOfIconRes3));
                    } else {
                        _result4 = null;
                    }
                    return _result4;
                } finally {
                    // Runs on every path out of the try, including a failed column lookup.
                    _stmt4.close();
                }
            // Lists every photo spec whose categoryKey equals value, using the same row mapping as
            // cases 0 and 2; as with locale, rows whose categoryKey is NULL are never matched.
            case 4:
                String photoCategoryKey = this.value;
                SQLiteConnection _connection5 = (SQLiteConnection) arg;
                // Unlike case 3, which reads the category row itself, this reads the photo specs
                // that point at a category through categoryKey.
                final String categoryPhotosSql = "SELECT * FROM IDPhotoSpecific WHERE categoryKey = ?";
                final SQLiteStatement _stmt5 = _connection5.prepare(categoryPhotosSql);
                try {
                    _stmt5.bindText(1, photoCategoryKey);
                    final int _columnIndexOfCategoryKey3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "categoryKey");
                    final int _columnIndexOfInchWidth3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "inchWidth");
                    final int _columnIndexOfInchHeight3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "inchHeight");
                    final int _columnIndexOfMmWidth3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "mmWidth");
                    final int _columnIndexOfMmHeight3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "mmHeight");
                    final int _columnIndexOfPixelWidth3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "pixelWidth");
                    final int _columnIndexOfPixelHeight3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "pixelHeight");
                    final int _columnIndexOfDpi3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "dpi");
                    final int _columnIndexOfBackgroundColor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "backgroundColor");
                    final int _columnIndexOfRequiredSizeType3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "requiredSizeType");
                    final int _columnIndexOfSizeType3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "sizeType");
                    final int _columnIndexOfHomeShow3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "homeShow");
                    final int _columnIndexOfHomeShowPosition3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "homeShowPosition");
                    final int _columnIndexOfCategoryRes3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "categoryRes");
                    final int _columnIndexOfIsHistory3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "isHistory");
                    final int _columnIndexOfHistoryTime3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "historyTime");
                    final int _columnIndexOfLocale3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "locale");
                    final int _columnIndexOfKey4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "key");
                    final int _columnIndexOfTitle4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "title");
                    final int _columnIndexOfTitleRes3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "titleRes");
                    final int _columnIndexOfIconRes3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "iconRes");
                    // An empty list on no match, as in case 2.
                    final List<SpecificIDPhoto> _result5 = new ArrayList<SpecificIDPhoto>();
                    while (_stmt5.step()) {
                        final SpecificIDPhoto _item2;
                        final int _tmpRequiredSizeType3;
                        // requiredSizeType and key again come first because the constructor needs
                        // them.
                        _tmpRequiredSizeType3 = (int) (_stmt5.getLong(_columnIndexOfRequiredSizeType3));
                        final String _tmpKey5;
                        _tmpKey5 = _stmt5.getText(_columnIndexOfKey4);
                        _item2 = new SpecificIDPhoto(_tmpKey5, _tmpRequiredSizeType3);
                        if (_stmt5.isNull(_columnIndexOfCategoryKey3)) {
                            _item2.categoryKey = null;
                        } else {
                            _item2.categoryKey = _stmt5.getText(_columnIndexOfCategoryKey3);
                        }
                        _item2.inchWidth = (float) (_stmt5.getDouble(_columnIndexOfInchWidth3));
                        _item2.inchHeight = (float) (_stmt5.getDouble(_columnIndexOfInchHeight3));
                        _item2.mmWidth = (float) (_stmt5.getDouble(_columnIndexOfMmWidth3));
                        _item2.mmHeight = (float) (_stmt5.getDouble(_columnIndexOfMmHeight3));
                        _item2.pixelWidth = (int) (_stmt5.getLong(_columnIndexOfPixelWidth3));
                        _item2.pixelHeight = (int) (_stmt5.getLong(_columnIndexOfPixelHeight3));
                        _item2.dpi = (int) (_stmt5.getLong(_columnIndexOfDpi3));
                        _item2.setBackgroundColor((int) (_stmt5.getLong(_columnIndexOfBackgroundColor3)));
                        _item2.sizeFlags = (int) (_stmt5.getLong(_columnIndexOfSizeType3));
                        final boolean _tmpHomeShow3;
                        _tmpHomeShow3 = (int) (_stmt5.getLong(_columnIndexOfHomeShow3)) != 0;
                        _item2.homeShow = _tmpHomeShow3;
                        _item2.homeShowPosition = (int) (_stmt5.getLong(_columnIndexOfHomeShowPosition3));
                        _item2.categoryRes = (int) (_stmt5.getLong(_columnIndexOfCategoryRes3));
                        final boolean _tmpIsHistory3;
                        _tmpIsHistory3 = (int) (_stmt5.getLong(_columnIndexOfIsHistory3)) != 0;
                        _item2.history = _tmpIsHistory3;
                        _item2.historyTime = (_stmt5.getLong(_columnIndexOfHistoryTime3));
                        if (_stmt5.isNull(_columnIndexOfLocale3)) {
                            _item2.locale = null;
                        } else {
                            _item2.locale = _stmt5.getText(_columnIndexOfLocale3);
                        }
                        if (_stmt5.isNull(_columnIndexOfTitle4)) {
                            _item2.title = null;
                        } else {
                            _item2.title = _stmt5.getText(_columnIndexOfTitle4);
                        }
                        _item2.titleRes = (int) (_stmt5.getLong(_columnIndexOfTitleRes3));
                        _item2.iconRes = (int) (_stmt5.getLong(_columnIndexOfIconRes3));
                        // Each fully populated item is appended before the next step.
                        _result5.add(_item2);
                    }
                    return _result5;
                } finally {
                    // Closes the statement after the loop or on any exception thrown while reading
                    // rows.
                    _stmt5.close();
                }
            // Every id outside 0 to 4 lands here, so arg must be a String rather than a connection
            // or the cast throws ClassCastException. Blankness is judged by isBlank, so a tab-only
            // line counts as blank and goes through the length comparison.
            default:
                // Blank lines are widened to the prefix, other lines get the prefix prepended
                String line = (String) arg;
                // Example with a four-space prefix: a two-space blank line returns the prefix, a
                // six-space blank line is returned unchanged, and "abc" goes to
                // prefix + "abc". A blank line is never shortened.
                return StringsKt.isBlank(line) ? line.length() >= this.value.length() ? line : this.value : this.value + line;
        }
    }
}
