/*
 * Runs one of eleven fixed SQLite statements on a SQLiteConnection, or hands back a Sequence's
 * iterator, depending on the selector set when the instance is built. Callers construct an
 * instance with the wanted selector and then call invoke, passing a connection for selectors 0 to
 * 10 or a Sequence for any other value. Each query branch prepares its statement, looks up columns
 * by name, steps through the rows into model objects collected in an ArrayList, and closes the
 * statement in a finally block. Write branches step once and return Unit.INSTANCE. Any throwable
 * raised along the way leaves invoke unchanged through sneakyThrow.
 */
package app.idphoto.data;

import android.graphics.Rect;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.clothes.ClothType;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.clothes.ClothItem;
import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

// One callback class for several database queries and small lookups; selector picks the behaviour.
public final class IdPhotoQuery implements Function1 {
    /**
     * Fixed at construction and never changed. Values 0 to 10 each pick one branch of invoke; any other
     * value, negative ones included, runs the default branch.
     */
    public final int selector;

    /**
     * Builds an instance for the ClothItem list query: selector becomes 0, so invoke runs case 0
     * and expects a SQLiteConnection argument.
     */
    public IdPhotoQuery(ClothDao clothDao) {
        this.selector = 0;
    }

    /**
     * Takes any int as the selector, with no range check; out-of-range values are accepted here
     * and only matter when invoke falls into its default branch.
     */
    public IdPhotoQuery(int i) {
        this.selector = i;
    }

    /**
     * The expected type of obj depends on selector: a SQLiteConnection for 0 to 10, a Sequence
     * otherwise. The result is an ArrayList for read branches, Unit.INSTANCE for write branches
     * and an Iterator for the default branch.
     */
    @Override
    public final Object invoke(Object obj) {
        // The whole switch sits inside this try so that checked exceptions from prepare or step,
        // the collar check and a failed cast of obj all reach the single catch below.
        try {
            switch (selector) {
                case 0:
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Fails with an exception naming "_connection" when obj is null, before any
                    // statement is prepared.
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    String sql1 = "SELECT * FROM ClothItem ORDER BY clothId";
                    // prepare runs before the try, so if it throws there is no statement to close
                    // and the finally block is never entered.
                    SQLiteStatement statement1 = connection.prepare(sql1);
                    try {
                        // Columns are resolved once per query, by name, so the order of columns
                        // returned by SELECT * does not matter; a missing column name makes
                        // getColumnIndexOrThrow throw, and the finally block still closes the
                        // statement.
                        int index0 = SQLiteStatementUtil.getColumnIndexOrThrow(statement1, "clothId");
                        int index1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement1, "clothType");
                        int index2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement1, "clothName");
                        int index3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement1, "clothIcon");
                        int index4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement1, "clothImage");
                        int index5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement1, "isAssetsIcon");
                        int index6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement1, "collar");
                        int index7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement1, "isVip");
                        int index8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement1, "dateAdded");
                        int index9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement1, "dateModified");
                        int index10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement1, "priorityRank");
                        int index11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement1, "storageStatus");
                        // An empty table gives an empty list, not null.
                        ArrayList list = new ArrayList();
                        // step returns true while a row is available and false after the last one,
                        // ending the loop.
                        while (statement1.step()) {
                            // The stored integer is read as a long and narrowed to int, keeping
                            // only its low 32 bits.
                            int clothId = (int) statement1.getLong(index0);
                            String clothTypeText = statement1.getText(index1);
                            // clothType is read with getText without an isNull check, unlike
                            // collar below, and turned into a ClothType by
                            // ClothDao.stringToClothType.
                            ClothType clothType = ClothDao.stringToClothType(clothTypeText);
                            String clothName = statement1.getText(index2);
                            String clothIcon = statement1.getText(index3);
                            String clothImage = statement1.getText(index4);
                            // Stored integers become booleans by comparison with zero after
                            // narrowing to int: 1 gives true, 0 gives false.
                            boolean isAssetsIcon = ((int) statement1.getLong(index5)) != 0;
                            // A NULL collar column is passed on to RectConverter.parseRect as null
                            // rather than skipped.
                            String collarText = statement1.isNull(index6) ? null : statement1.getText(index6);
                            Rect collar = RectConverter.parseRect(collarText);
                            // If parseRect yields null for any row, the whole query fails with
                            // this exception and no partial list is returned; the finally block
                            // still closes the statement.
                            if (collar == null) {
                                throw new IllegalStateException("Expected NON-NULL 'android.graphics.Rect', but it was NULL.");
                            }
                            boolean isVip = ((int) statement1.getLong(index7)) != 0;
                            long dateAdded = statement1.getLong(index8);
                            long dateModified = statement1.getLong(index9);
                            int priorityRank = (int) statement1.getLong(index10);
                            // The ClothItem constructor takes eleven values in this exact order;
                            // storageStatus is not among them.
                            ClothItem item = new ClothItem(clothId, clothType, clothName, clothIcon, clothImage, isAssetsIcon, collar, isVip, dateAdded, dateModified, priorityRank);
                            // storageStatus is set through its setter after construction because
                            // the constructor has no parameter for it.
                            item.setStorageStatus((int) statement1.getLong(index11));
                            list.add(item);
                        }
                        // Returning from inside the try still runs the finally block, so the
                        // statement is closed before the caller receives the list.
                        return list;
                    } finally {
                        statement1.close();
                    }
                case 1:
                    SQLiteConnection connection2 = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection2, "_connection");
                    // Rows come back with the largest data_taken value first. The table name is
                    // used exactly as written.
                    String sql2 = "SELECT * FROM MyIxreTro ORDER BY data_taken DESC";
                    SQLiteStatement statement2 = connection2.prepare(sql2);
                    try {
                        // Case 4 resolves the same eighteen columns and maps them the same way, so
                        // a column change must be made in both branches.
                        int index0 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "_id");
                        int index1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "_display_name");
                        int index2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "title");
                        int index3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "file_path");
                        int index4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "data_taken");
                        int index5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "specific_key");
                        int index6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "dpi");
                        int index7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "icon_id");
                        int index8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "inch_width");
                        int index9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "inch_height");
                        int index10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "mm_width");
                        int index11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "mm_height");
                        int index12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "pixel_width");
                        int index13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "pixel_height");
                        int index14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "title_res");
                        int index15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "proto_buffer_file_path");
                        int index16 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "proto_buffer_save_type");
                        int index17 = SQLiteStatementUtil.getColumnIndexOrThrow(statement2, "result_save_path");
                        ArrayList list = new ArrayList();
                        while (statement2.step()) {
                            // IDPhotoItem is created empty and filled through its public fields,
                            // one per column.
                            IDPhotoItem item = new IDPhotoItem();
                            // Field names differ from column names, and this block is where they
                            // are paired: data_taken goes to dateAdded, specific_key to
                            // specificName, dpi to dpiX, proto_buffer_file_path to spec,
                            // proto_buffer_save_type to sourceType and result_save_path to
                            // thumbnailPath.
                            item.mediaId = statement2.getLong(index0);
                            // Only text columns are checked with isNull; numeric columns are read
                            // directly.
                            item.displayName = statement2.isNull(index1) ? null : statement2.getText(index1);
                            item.name = statement2.isNull(index2) ? null : statement2.getText(index2);
                            item.filePath = statement2.isNull(index3) ? null : statement2.getText(index3);
                            item.dateAdded = statement2.getLong(index4);
                            item.specificName = statement2.isNull(index5) ? null : statement2.getText(index5);
                            item.dpiX = (int) statement2.getLong(index6);
                            item.iconId = (int) statement2.getLong(index7);
                            // REAL values are read as double and narrowed to float, so a stored
                            // 0.1 comes back as 0.1f, which differs from the double 0.1 in its
                            // later digits.
                            item.widthInch = (float) statement2.getDouble(index8);
                            item.heightInch = (float) statement2.getDouble(index9);
                            item.widthMm = (float) statement2.getDouble(index10);
                            item.heightMm = (float) statement2.getDouble(index11);
                            item.widthPx = (int) statement2.getLong(index12);
                            item.heightPx = (int) statement2.getLong(index13);
                            item.titleRes = (int) statement2.getLong(index14);
                            item.spec = statement2.isNull(index15) ? null : statement2.getText(index15);
                            item.sourceType = (int) statement2.getLong(index16);
                            item.thumbnailPath = statement2.isNull(index17) ? null : statement2.getText(index17);
                            list.add(item);
                        }
                        return list;
                    } finally {
                        statement2.close();
                    }
                case 2:
                    SQLiteConnection connection3 = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection3, "_connection");
                    // With no WHERE clause every row in IDPhotoSpecific is changed; afterwards the
                    // isHistory filter in queryHistoryPhotos matches no row, so selector 7 returns
                    // an empty list until some row is marked again.
                    String sql3 = "UPDATE IDPhotoSpecific set isHistory = 0, historyTime = 0";
                    SQLiteStatement statement3 = connection3.prepare(sql3);
                    try {
                        // A single step executes the UPDATE; it produces no result rows to
                        // iterate.
                        statement3.step();
                        // Write branches return the shared Unit.INSTANCE value rather than a count of
                        // changed rows.
                        return Unit.INSTANCE;
                    } finally {
                        statement3.close();
                    }
                case 3:
                    SQLiteConnection connection4 = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection4, "_connection");
                    // There is no ORDER BY, so the order of the returned papers is whatever SQLite
                    // yields and should not be relied on.
                    String sql4 = "SELECT * FROM PaperSpecific";
                    SQLiteStatement statement4 = connection4.prepare(sql4);
                    try {
                        int index0 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "inchWidth");
                        int index1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "inchHeight");
                        int index2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "mmWidth");
                        int index3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "mmHeight");
                        int index4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "sizeType");
                        int index5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "key");
                        int index6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "title");
                        int index7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "titleRes");
                        int index8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement4, "iconRes");
                        ArrayList list = new ArrayList();
                        while (statement4.step()) {
                            // key is read first because the SpecificPaper constructor requires it;
                            // every other field is assigned after construction.
                            String key = statement4.getText(index5);
                            SpecificPaper paper = new SpecificPaper(key);
                            paper.inchWidth = (float) statement4.getDouble(index0);
                            paper.inchHeight = (float) statement4.getDouble(index1);
                            paper.mmWidth = (float) statement4.getDouble(index2);
                            paper.mmHeight = (float) statement4.getDouble(index3);
                            // The sizeType column is stored in the sizeFlags field.
                            paper.sizeFlags = (int) statement4.getLong(index4);
                            paper.title = statement4.isNull(index6) ? null : statement4.getText(index6);
                            paper.titleRes = (int) statement4.getLong(index7);
                            paper.iconRes = (int) statement4.getLong(index8);
                            list.add(paper);
                        }
                        return list;
                    } finally {
                        statement4.close();
                    }
                case 4:
                    SQLiteConnection connection5 = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection5, "_connection");
                    // Same columns and mapping as case 1, but without ORDER BY, so row order is
                    // not defined.
                    String sql5 = "SELECT * FROM MyIxreTro";
                    SQLiteStatement statement5 = connection5.prepare(sql5);
                    try {
                        int index0 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "_id");
                        int index1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "_display_name");
                        int index2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "title");
                        int index3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "file_path");
                        int index4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "data_taken");
                        int index5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "specific_key");
                        int index6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "dpi");
                        int index7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "icon_id");
                        int index8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "inch_width");
                        int index9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "inch_height");
                        int index10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "mm_width");
                        int index11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "mm_height");
                        int index12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "pixel_width");
                        int index13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "pixel_height");
                        int index14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "title_res");
                        int index15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "proto_buffer_file_path");
                        int index16 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "proto_buffer_save_type");
                        int index17 = SQLiteStatementUtil.getColumnIndexOrThrow(statement5, "result_save_path");
                        ArrayList list = new ArrayList();
                        while (statement5.step()) {
                            IDPhotoItem item = new IDPhotoItem();
                            item.mediaId = statement5.getLong(index0);
                            item.displayName = statement5.isNull(index1) ? null : statement5.getText(index1);
                            item.name = statement5.isNull(index2) ? null : statement5.getText(index2);
                            item.filePath = statement5.isNull(index3) ? null : statement5.getText(index3);
                            item.dateAdded = statement5.getLong(index4);
                            item.specificName = statement5.isNull(index5) ? null : statement5.getText(index5);
                            item.dpiX = (int) statement5.getLong(index6);
                            item.iconId = (int) statement5.getLong(index7);
                            item.widthInch = (float) statement5.getDouble(index8);
                            item.heightInch = (float) statement5.getDouble(index9);
                            item.widthMm = (float) statement5.getDouble(index10);
                            item.heightMm = (float) statement5.getDouble(index11);
                            item.widthPx = (int) statement5.getLong(index12);
                            item.heightPx = (int) statement5.getLong(index13);
                            item.titleRes = (int) statement5.getLong(index14);
                            item.spec = statement5.isNull(index15) ? null : statement5.getText(index15);
                            item.sourceType = (int) statement5.getLong(index16);
                            item.thumbnailPath = statement5.isNull(index17) ? null : statement5.getText(index17);
                            list.add(item);
                        }
                        return list;
                    } finally {
                        statement5.close();
                    }
                case 5:
                    SQLiteConnection connection6 = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection6, "_connection");
                    // Clears icon_id and title_res in every MyIxreTro row; later reads through
                    // selector 1 or 4 then give 0 for iconId and titleRes.
                    String sql6 = "UPDATE MyIxreTro set icon_id = 0, title_res = 0";
                    SQLiteStatement statement6 = connection6.prepare(sql6);
                    try {
                        statement6.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement6.close();
                    }
                case 6:
                    SQLiteConnection connection7 = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection7, "_connection");
                    // SQLite treats 0 and NULL as false in WHERE, so only rows with a nonzero
                    // homeShow are returned, sorted by homeShowPosition from smallest to largest.
                    String sql7 = "SELECT * FROM IDPhotoSpecific WHERE homeShow ORDER BY homeShowPosition";
                    SQLiteStatement statement7 = connection7.prepare(sql7);
                    try {
                        // The same twenty-one columns and the same row mapping appear in
                        // queryHistoryPhotos and queryAllSpecificPhotos; a change to the
                        // IDPhotoSpecific columns has to be made in all three places.
                        int index0 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "categoryKey");
                        int index1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "inchWidth");
                        int index2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "inchHeight");
                        int index3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "mmWidth");
                        int index4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "mmHeight");
                        int index5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "pixelWidth");
                        int index6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "pixelHeight");
                        int index7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "dpi");
                        int index8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "backgroundColor");
                        int index9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "requiredSizeType");
                        int index10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "sizeType");
                        int index11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "homeShow");
                        int index12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "homeShowPosition");
                        int index13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "categoryRes");
                        int index14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "isHistory");
                        int index15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "historyTime");
                        int index16 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "locale");
                        int index17 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "key");
                        int index18 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "title");
                        int index19 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "titleRes");
                        int index20 = SQLiteStatementUtil.getColumnIndexOrThrow(statement7, "iconRes");
                        ArrayList list = new ArrayList();
                        while (statement7.step()) {
                            // requiredSizeType and key are read before anything else because the
                            // SpecificIDPhoto constructor takes both; key is read without an
                            // isNull check.
                            int requiredSizeType = (int) statement7.getLong(index9);
                            String key = statement7.getText(index17);
                            SpecificIDPhoto photo = new SpecificIDPhoto(key, requiredSizeType);
                            photo.categoryKey = statement7.isNull(index0) ? null : statement7.getText(index0);
                            photo.inchWidth = (float) statement7.getDouble(index1);
                            photo.inchHeight = (float) statement7.getDouble(index2);
                            photo.mmWidth = (float) statement7.getDouble(index3);
                            photo.mmHeight = (float) statement7.getDouble(index4);
                            photo.pixelWidth = (int) statement7.getLong(index5);
                            photo.pixelHeight = (int) statement7.getLong(index6);
                            photo.dpi = (int) statement7.getLong(index7);
                            // The background colour goes through a setter, while the other values
                            // are assigned to fields directly.
                            photo.setBackgroundColor((int) statement7.getLong(index8));
                            // The sizeType column is stored in the sizeFlags field, not in
                            // requiredSizeType.
                            photo.sizeFlags = (int) statement7.getLong(index10);
                            photo.homeShow = ((int) statement7.getLong(index11)) != 0;
                            photo.homeShowPosition = (int) statement7.getLong(index12);
                            photo.categoryRes = (int) statement7.getLong(index13);
                            // The isHistory column lands in the history field, using the same
                            // nonzero-means-true rule as homeShow.
                            photo.history = ((int) statement7.getLong(index14)) != 0;
                            photo.historyTime = statement7.getLong(index15);
                            photo.locale = statement7.isNull(index16) ? null : statement7.getText(index16);
                            photo.title = statement7.isNull(index18) ? null : statement7.getText(index18);
                            photo.titleRes = (int) statement7.getLong(index19);
                            photo.iconRes = (int) statement7.getLong(index20);
                            list.add(photo);
                        }
                        return list;
                    } finally {
                        statement7.close();
                    }
                case 7:
                    // Selector 7 returns the history entries of IDPhotoSpecific.
                    return queryHistoryPhotos(obj);
                case 8:
                    // Selector 8 returns every IDPhotoSpecific row with no filter.
                    return queryAllSpecificPhotos(obj);
                case 9:
                    SQLiteConnection connection10 = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection10, "_connection");
                    // Deletes every row of IDPhotoSpecific; selectors 6, 7 and 8 then return empty
                    // lists until rows are inserted again.
                    String sql10 = "DELETE FROM IDPhotoSpecific";
                    SQLiteStatement statement10 = connection10.prepare(sql10);
                    try {
                        // One step runs the DELETE; the statement yields no rows.
                        statement10.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement10.close();
                    }
                case 10:
                    SQLiteConnection connection11 = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection11, "_connection");
                    // Categories come back sorted by position from smallest to largest, and that
                    // position is stored in displayOrder.
                    String sql11 = "SELECT * FROM SpecificCategory ORDER BY position";
                    SQLiteStatement statement11 = connection11.prepare(sql11);
                    try {
                        int index0 = SQLiteStatementUtil.getColumnIndexOrThrow(statement11, "position");
                        int index1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement11, "key");
                        int index2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement11, "title");
                        int index3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement11, "titleRes");
                        int index4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement11, "iconRes");
                        ArrayList list = new ArrayList();
                        while (statement11.step()) {
                            // key is read first, without an isNull check, because the
                            // SpecificCategory constructor requires it.
                            String key = statement11.getText(index1);
                            SpecificCategory category = new SpecificCategory(key);
                            category.displayOrder = (int) statement11.getLong(index0);
                            category.title = statement11.isNull(index2) ? null : statement11.getText(index2);
                            category.titleRes = (int) statement11.getLong(index3);
                            category.iconRes = (int) statement11.getLong(index4);
                            list.add(category);
                        }
                        return list;
                    } finally {
                        statement11.close();
                    }
                default: {
                    // Reached for any selector outside 0 to 10. obj must be a Sequence, or the cast
                    // throws ClassCastException.
                    kotlin.sequences.Sequence sequence = (kotlin.sequences.Sequence) obj;
                    Intrinsics.checkNotNullParameter(sequence, "it");
                    // The iterator is returned as is; no element of the sequence is consumed here.
                    return sequence.iterator();
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, because its body always throws; writing throw in front of
            // the call only lets the compiler see that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the IDPhotoSpecific rows whose isHistory is nonzero, with the largest historyTime
     * first, and maps each row exactly as case 6 does. It declares throws Exception so that
     * failures from prepare or step pass through to invoke's catch block.
     */
    private final Object queryHistoryPhotos(Object obj) throws Exception {
        SQLiteConnection connection = (SQLiteConnection) obj;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        // SQLite treats isHistory values of 0 or NULL as false here, so rows cleared by selector 2
        // are left out.
        String sql8 = "SELECT * FROM IDPhotoSpecific WHERE isHistory ORDER BY historyTime DESC";
        SQLiteStatement statement8 = connection.prepare(sql8);
        // The finally block below closes the statement whether the mapping completes or throws.
        try {
            int index0 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "categoryKey");
            int index1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "inchWidth");
            int index2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "inchHeight");
            int index3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "mmWidth");
            int index4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "mmHeight");
            int index5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "pixelWidth");
            int index6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "pixelHeight");
            int index7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "dpi");
            int index8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "backgroundColor");
            int index9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "requiredSizeType");
            int index10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "sizeType");
            int index11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "homeShow");
            int index12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "homeShowPosition");
            int index13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "categoryRes");
            int index14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "isHistory");
            int index15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "historyTime");
            int index16 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "locale");
            int index17 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "key");
            int index18 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "title");
            int index19 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "titleRes");
            int index20 = SQLiteStatementUtil.getColumnIndexOrThrow(statement8, "iconRes");
            ArrayList list = new ArrayList();
            // Each step moves to the next row in historyTime order; when no rows match, the loop
            // body never runs and an empty list is returned.
            while (statement8.step()) {
                int requiredSizeType = (int) statement8.getLong(index9);
                String key = statement8.getText(index17);
                // The constructor needs key and requiredSizeType, so both are read before the
                // remaining fields.
                SpecificIDPhoto photo = new SpecificIDPhoto(key, requiredSizeType);
                photo.categoryKey = statement8.isNull(index0) ? null : statement8.getText(index0);
                photo.inchWidth = (float) statement8.getDouble(index1);
                photo.inchHeight = (float) statement8.getDouble(index2);
                photo.mmWidth = (float) statement8.getDouble(index3);
                photo.mmHeight = (float) statement8.getDouble(index4);
                photo.pixelWidth = (int) statement8.getLong(index5);
                photo.pixelHeight = (int) statement8.getLong(index6);
                photo.dpi = (int) statement8.getLong(index7);
                // Colour is set through the setter, as in case 6, rather than by field assignment.
                photo.setBackgroundColor((int) statement8.getLong(index8));
                photo.sizeFlags = (int) statement8.getLong(index10);
                photo.homeShow = ((int) statement8.getLong(index11)) != 0;
                photo.homeShowPosition = (int) statement8.getLong(index12);
                photo.categoryRes = (int) statement8.getLong(index13);
                photo.history = ((int) statement8.getLong(index14)) != 0;
                photo.historyTime = statement8.getLong(index15);
                photo.locale = statement8.isNull(index16) ? null : statement8.getText(index16);
                photo.title = statement8.isNull(index18) ? null : statement8.getText(index18);
                photo.titleRes = (int) statement8.getLong(index19);
                photo.iconRes = (int) statement8.getLong(index20);
                list.add(photo);
            }
            // The list is returned only after every row is mapped; a failure on any row discards
            // the rows already read.
            return list;
        } finally {
            statement8.close();
        }
    }

    /**
     * Reads every IDPhotoSpecific row with no filter and no ORDER BY, mapping each one as case 6
     * does; row order is whatever SQLite returns.
     */
    private final Object queryAllSpecificPhotos(Object obj) throws Exception {
        SQLiteConnection connection = (SQLiteConnection) obj;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        // Without WHERE, rows are included whatever their homeShow or isHistory values.
        String sql9 = "SELECT * FROM IDPhotoSpecific";
        SQLiteStatement statement9 = connection.prepare(sql9);
        try {
            int index0 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "categoryKey");
            int index1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "inchWidth");
            int index2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "inchHeight");
            int index3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "mmWidth");
            int index4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "mmHeight");
            int index5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "pixelWidth");
            int index6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "pixelHeight");
            int index7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "dpi");
            int index8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "backgroundColor");
            int index9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "requiredSizeType");
            int index10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "sizeType");
            int index11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "homeShow");
            int index12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "homeShowPosition");
            int index13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "categoryRes");
            int index14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "isHistory");
            int index15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "historyTime");
            int index16 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "locale");
            int index17 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "key");
            int index18 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "title");
            int index19 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "titleRes");
            int index20 = SQLiteStatementUtil.getColumnIndexOrThrow(statement9, "iconRes");
            ArrayList list = new ArrayList();
            // An empty table makes step return false at once, giving an empty list.
            while (statement9.step()) {
                int requiredSizeType = (int) statement9.getLong(index9);
                String key = statement9.getText(index17);
                // key and requiredSizeType are read first because the constructor requires them.
                SpecificIDPhoto photo = new SpecificIDPhoto(key, requiredSizeType);
                photo.categoryKey = statement9.isNull(index0) ? null : statement9.getText(index0);
                photo.inchWidth = (float) statement9.getDouble(index1);
                photo.inchHeight = (float) statement9.getDouble(index2);
                photo.mmWidth = (float) statement9.getDouble(index3);
                photo.mmHeight = (float) statement9.getDouble(index4);
                photo.pixelWidth = (int) statement9.getLong(index5);
                photo.pixelHeight = (int) statement9.getLong(index6);
                photo.dpi = (int) statement9.getLong(index7);
                photo.setBackgroundColor((int) statement9.getLong(index8));
                photo.sizeFlags = (int) statement9.getLong(index10);
                photo.homeShow = ((int) statement9.getLong(index11)) != 0;
                photo.homeShowPosition = (int) statement9.getLong(index12);
                photo.categoryRes = (int) statement9.getLong(index13);
                // The stored isHistory integer is narrowed to int and compared with zero, so 1
                // gives true and 0 gives false.
                photo.history = ((int) statement9.getLong(index14)) != 0;
                photo.historyTime = statement9.getLong(index15);
                photo.locale = statement9.isNull(index16) ? null : statement9.getText(index16);
                photo.title = statement9.isNull(index18) ? null : statement9.getText(index18);
                photo.titleRes = (int) statement9.getLong(index19);
                photo.iconRes = (int) statement9.getLong(index20);
                list.add(photo);
            }
            // The finally block runs after this return is evaluated, closing the statement before
            // the list reaches invoke.
            return list;
        } finally {
            statement9.close();
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable object is
        // thrown unchanged, checked exceptions included, without being wrapped; the declared
        // RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
