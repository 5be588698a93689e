/*
 * Wraps one Room database with the reads and writes for ID-photo specifications, paper sizes and
 * saved photos. The constructor builds every adapter once over the shared database. insertItem and
 * getSpecificPhoto run their work through DBUtil.performBlocking and wait for it to finish, while
 * observePapers returns LiveData that re-queries when the PaperSpecific table changes.
 * fetchSpecificPhotosByCategory gets an open connection from its caller and fills lists already
 * placed in a map, splitting key sets larger than 999 into batches.
 */
package app.idphoto.data;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/** Data access for ID-photo specifications, paper sizes and saved ID photos. */
public final class SpecificPhotoDao {
    /**
     * Every query and write in this class runs against this database.
     */
    public final RoomDatabase database;
    /**
     * The type codes passed below pick the table. Code 3 reaches the MyIxreTro default branch.
     */
    public final MultiEntityInsertAdapter categoryInsertAdapter;
    public final MultiEntityInsertAdapter photoInsertAdapter;
    public final MultiEntityInsertAdapter paperInsertAdapter;
    public final MultiEntityInsertAdapter itemInsertAdapter;
    /**
     * The write adapters are built once with the codes given in the constructor and reused on
     * every call.
     */
    public final EntityWriteAdapter categoryWriteAdapter;
    public final EntityWriteAdapter photoWriteAdapter;
    public final EntityWriteAdapter paperWriteAdapter;
    public final EntityWriteAdapter itemWriteAdapter;
    public final EntityWriteAdapter historyWriteAdapter;

    public SpecificPhotoDao(RoomDatabase database) {
        this.database = database;
        // Codes 0, 1 and 2 match the switch cases of MultiEntityInsertAdapter, so each field name
        // lines up with the table it inserts into.
        this.categoryInsertAdapter = new MultiEntityInsertAdapter(0);
        this.photoInsertAdapter = new MultiEntityInsertAdapter(1);
        this.paperInsertAdapter = new MultiEntityInsertAdapter(2);
        this.itemInsertAdapter = new MultiEntityInsertAdapter(3);
        this.categoryWriteAdapter = new EntityWriteAdapter(3);
        this.photoWriteAdapter = new EntityWriteAdapter(2);
        this.paperWriteAdapter = new EntityWriteAdapter(4);
        this.itemWriteAdapter = new EntityWriteAdapter(1);
        this.historyWriteAdapter = new EntityWriteAdapter(5);
    }

    public final void insertItem(IDPhotoItem photoItem) {
        // The flags ask for a writable connection inside a transaction, and the call blocks the
        // calling thread until the work finishes.
        DBUtil.performBlocking(this.database, false, true, new DatabaseTask(this, 3, photoItem));
    }

    public final LiveData observePapers() {
        // Naming only PaperSpecific means the LiveData is recomputed when that table is
        // invalidated, and not when other tables change.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"PaperSpecific"}, false, new IdPhotoQuery(3));
    }

    public final SpecificIDPhoto getSpecificPhoto(String key) {
        SpecificQuery query = new SpecificQuery(key, 0);
        // Here the flags ask for a read-only connection with no transaction; the result is cast to
        // SpecificIDPhoto with no further check.
        return (SpecificIDPhoto) DBUtil.performBlocking(this.database, true, false, query);
    }

    /** Fills each category key's list in the map with the ID-photo specs of that category. */
    public final void fetchSpecificPhotosByCategory(SQLiteConnection connection, ArrayMap map) throws Exception {
        // An empty map returns at once, before any SQL is built.
        Set keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are queried in batches of 999.
        if (map.size() > 999) {
            // For example, 2500 keys run as batches of 999, 999 and 502; no batch holds more than
            // 999 keys, so each recursive call takes the single-query path below.
            ArrayMap batch = new ArrayMap(999);
            int count = map.size();
            int index = 0;
            int batchSize = 0;
            while (index < count) {
                // The batch holds the same list objects as map, so rows added during the recursive
                // call land in the caller's lists.
                batch.put(map.keyAt(index), map.valueAt(index));
                index++;
                batchSize++;
                if (batchSize == 999) {
                    fetchSpecificPhotosByCategory(connection, batch);
                    // Clearing after each full batch lets the same ArrayMap be reused for the next
                    // 999 keys.
                    batch.clear();
                    batchSize = 0;
                }
            }
            // A final partial batch, such as the 502 keys above, is queried after the loop; when
            // the count is an exact multiple of 999, nothing is left over.
            if (batchSize > 0) {
                fetchSpecificPhotosByCategory(connection, batch);
                return;
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT `categoryKey`,`inchWidth`,`inchHeight`,`mmWidth`,`mmHeight`,`pixelWidth`,`pixelHeight`,`dpi`,`backgroundColor`,`requiredSizeType`,`sizeType`,`homeShow`,`homeShowPosition`,`categoryRes`,`isHistory`,`historyTime`,`locale`,`key`,`title`,`titleRes`,`iconRes` FROM `IDPhotoSpecific` WHERE `categoryKey` IN (");
        // One ? is added per key, and the keys are bound below in keySet iteration order, starting
        // at 1.
        StringUtil.appendPlaceholders(sb, keySet.size());
        sb.append(")");
        String sql = sb.toString();
        SQLiteStatement stmt = connection.prepare(sql);
        Iterator iterator = keySet.iterator();
        int argIndex = 1;
        while (true) {
            Iterator keyIterator = iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            stmt.bindText(argIndex, (String) keyIterator.next());
            argIndex++;
        }
        try {
            int keyColumn = SQLiteStatementUtil.getColumnIndex(stmt, "categoryKey");
            // If the categoryKey column cannot be found, nothing is read, and the finally block
            // still closes the statement.
            if (keyColumn == -1) {
                return;
            }
            while (stmt.step()) {
                String categoryKey = stmt.isNull(keyColumn) ? null : stmt.getText(keyColumn);
                List list;
                // Rows whose key is NULL, or has no list in the map, are skipped.
                if (categoryKey != null && (list = (List) map.get(categoryKey)) != null) {
                    // Apart from categoryKey, columns are read by fixed position in the SELECT
                    // list (for example, 9 is requiredSizeType and 17 is key), so the list and
                    // these indexes must change together.
                    int requiredSizeType = (int) stmt.getLong(9);
                    String key = stmt.getText(17);
                    // key and requiredSizeType go to the constructor, and the other values are set
                    // as fields afterwards.
                    SpecificIDPhoto specificIDPhoto = new SpecificIDPhoto(key, requiredSizeType);
                    specificIDPhoto.categoryKey = stmt.isNull(0) ? null : stmt.getText(0);
                    specificIDPhoto.inchWidth = (float) stmt.getDouble(1);
                    specificIDPhoto.inchHeight = (float) stmt.getDouble(2);
                    specificIDPhoto.mmWidth = (float) stmt.getDouble(3);
                    specificIDPhoto.mmHeight = (float) stmt.getDouble(4);
                    specificIDPhoto.pixelWidth = (int) stmt.getLong(5);
                    specificIDPhoto.pixelHeight = (int) stmt.getLong(6);
                    specificIDPhoto.dpi = (int) stmt.getLong(7);
                    specificIDPhoto.setBackgroundColor((int) stmt.getLong(8));
                    specificIDPhoto.sizeFlags = (int) stmt.getLong(10);
                    boolean isHistory = true;
                    // homeShow and isHistory turn any nonzero value, such as 1 or 2, into true,
                    // and only 0 into false.
                    specificIDPhoto.homeShow = ((int) stmt.getLong(11)) != 0;
                    specificIDPhoto.homeShowPosition = (int) stmt.getLong(12);
                    specificIDPhoto.categoryRes = (int) stmt.getLong(13);
                    if (((int) stmt.getLong(14)) == 0) {
                        isHistory = false;
                    }
                    specificIDPhoto.history = isHistory;
                    specificIDPhoto.historyTime = stmt.getLong(15);
                    specificIDPhoto.locale = stmt.isNull(16) ? null : stmt.getText(16);
                    specificIDPhoto.title = stmt.isNull(18) ? null : stmt.getText(18);
                    specificIDPhoto.titleRes = (int) stmt.getLong(19);
                    specificIDPhoto.iconRes = (int) stmt.getLong(20);
                    list.add(specificIDPhoto);
                }
            }
        } finally {
            // The statement is closed however the loop ends, including the early return above.
            stmt.close();
        }
    }
}
