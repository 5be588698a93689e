/*
 * Reads every row of SpecificCategory in position order and pairs each one with the list of its
 * specifications. Two passes run over one prepared statement. The first pass puts each distinct
 * non-null key into an ArrayMap with an empty list. The DAO then fills those lists in one batch.
 * After a reset, the second pass builds one CategoryPapers per row. The statement is closed in
 * finally, whether the query returns or throws.
 */
package app.idphoto.data;

import androidx.collection.ArrayMap;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.category.CategoryPapers;

import com.fenvaro.photos.id.common.data.specific.SpecificCategory;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/**
 * The category query of the specification catalogue (SpecificHandler id 0): every category with
 * the specifications filed under it.
 */
public final class CategorySpecificsQuery implements Function1 {
    /**
     * Used only to fill the key-to-list map from the same connection.
     */
    public final SpecificPhotoDao specificPhotoDao;

    public CategorySpecificsQuery(SpecificPhotoDao specificPhotoDao) {
        this.specificPhotoDao = specificPhotoDao;
    }

    @Override
    public final Object invoke(Object arg) {
        SQLiteConnection _connection = (SQLiteConnection) arg;
        final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM SpecificCategory ORDER BY position");
        try {
            // Each lookup throws if the column is absent from the result, before any row is read.
            final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
            final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfTitleRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "titleRes");
            final int _columnIndexOfIconRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconRes");
            final ArrayMap map = new ArrayMap(0);
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(_columnIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_columnIndexOfKey);
                }
                if (_tmpKey != null) {
                    // The containsKey check makes duplicate keys share one list instead of
                    // replacing it.
                    if (!map.containsKey(_tmpKey)) {
                        map.put(_tmpKey, new ArrayList());
                    }
                }
            }
            // Rewinds the statement, so the second loop reads the same rows again from the first.
            _stmt.reset();
            try {
                // Any failure in the batch fetch is rethrown as an IllegalStateException, still
                // inside the try, so the statement is closed.
                specificPhotoDao.fetchSpecificPhotosByCategory(_connection, map);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            final List<CategoryPapers> _result = new ArrayList<CategoryPapers>();
            while (_stmt.step()) {
                final SpecificCategory _tmpRelation;
                // The relation is null only when all five columns are null; if any one holds a
                // value, a category is built.
                if (_stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfKey) && _stmt.isNull(_columnIndexOfTitle) && _stmt.isNull(_columnIndexOfTitleRes) && _stmt.isNull(_columnIndexOfIconRes)) {
                    _tmpRelation = null;
                } else {
                    final String _tmpKey_1;
                    _tmpKey_1 = _stmt.getText(_columnIndexOfKey);
                    _tmpRelation = new SpecificCategory(_tmpKey_1);
                    // The stored long is narrowed to int, as are titleRes and iconRes below.
                    _tmpRelation.displayOrder = (int) (_stmt.getLong(_columnIndexOfPosition));
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpRelation.title = null;
                    } else {
                        _tmpRelation.title = _stmt.getText(_columnIndexOfTitle);
                    }
                    _tmpRelation.titleRes = (int) (_stmt.getLong(_columnIndexOfTitleRes));
                    _tmpRelation.iconRes = (int) (_stmt.getLong(_columnIndexOfIconRes));
                }
                final String _tmpKey_2;
                if (_stmt.isNull(_columnIndexOfKey)) {
                    _tmpKey_2 = null;
                } else {
                    _tmpKey_2 = _stmt.getText(_columnIndexOfKey);
                }
                final List _tmpPapersCollection;
                if (_tmpKey_2 != null) {
                    // MapsKt.getValue throws for an absent key, but the first pass stored every
                    // non-null key, so it is found. A null key gets a fresh empty list instead.
                    _tmpPapersCollection = (List) MapsKt.getValue(map, _tmpKey_2);
                } else {
                    _tmpPapersCollection = new ArrayList();
                }
                // Example: rows with keys a, b, a yield three items, and the first and third hold
                // the same list object.
                final CategoryPapers _item = new CategoryPapers(_tmpRelation, _tmpPapersCollection);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
