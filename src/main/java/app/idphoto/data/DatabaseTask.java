/*
 * Bundles several database operations on ClothItem, IDPhotoItem and SpecificIDPhoto rows behind
 * one Function1, each run against the connection passed to invoke. Action 0 reads the cloth items
 * of one type in priority order. Action 1 batch-inserts a list through ClothDao's insertion
 * adapter. Action 2 updates one cloth item, action 3 inserts one photo item, and action 4 updates
 * each non-null spec in an array with one reused statement. Any other action returns Unit without
 * touching the connection.
 */
package app.idphoto.data;

import android.graphics.Rect;

import app.clothes.ClothType;

import kotlin.Unit;

import kotlin.jdk7.AutoCloseableKt;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.clothes.ClothItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import androidx.room.util.SQLiteConnectionUtil;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * One callback class whose meaning depends on action. The owner, argument and obj are cast to a
 * different type in each case, so pairing the wrong action with them throws ClassCastException.
 * Cases 0 to 4 expect obj to be a SQLiteConnection.
 */
public final class DatabaseTask implements Function1 {
    /**
     * Selects which switch case invoke runs; only 0 to 4 do any work.
     */
    public final int action;
    /**
     * The operation's input: a ClothType, a List, a ClothItem, an IDPhotoItem or a SpecificIDPhoto
     * array, depending on the action.
     */
    public final Object argument;
    /**
     * The DAO whose adapters the action uses: a ClothDao for actions 0 to 2, a SpecificPhotoDao
     * for actions 3 and 4.
     */
    public final Object owner;

    public DatabaseTask(Object owner, int action, Object argument) {
        this.action = action;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.action) {
                case 0: {
                    ClothDao clothDao = (ClothDao) this.owner;
                    ClothType clothType = (ClothType) this.argument;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    // Ascending priorityRank decides the order of the returned list.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM ClothItem WHERE clothType = ? ORDER BY priorityRank");
                    ArrayList arrayList;
                    try {
                        // The getClass call throws NullPointerException if the DAO is null; the
                        // conversion on the next line is static.
                        clothDao.getClass();
                        statement.bindText(1, ClothDao.clothTypeToString(clothType));
                        // Columns are found by name, so the order of SELECT * columns does not
                        // matter.
                        int clothIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "clothId");
                        int clothTypeIndex = SQLiteStatementUtil.getColumnIndex(statement, "clothType");
                        int clothNameIndex = SQLiteStatementUtil.getColumnIndex(statement, "clothName");
                        int clothIconIndex = SQLiteStatementUtil.getColumnIndex(statement, "clothIcon");
                        int clothImageIndex = SQLiteStatementUtil.getColumnIndex(statement, "clothImage");
                        int assetsIconIndex = SQLiteStatementUtil.getColumnIndex(statement, "isAssetsIcon");
                        int collarIndex = SQLiteStatementUtil.getColumnIndex(statement, "collar");
                        int vipIndex = SQLiteStatementUtil.getColumnIndex(statement, "isVip");
                        int dateAddedIndex = SQLiteStatementUtil.getColumnIndex(statement, "dateAdded");
                        int dateModifiedIndex = SQLiteStatementUtil.getColumnIndex(statement, "dateModified");
                        int priorityRankIndex = SQLiteStatementUtil.getColumnIndex(statement, "priorityRank");
                        int storageStatusIndex = SQLiteStatementUtil.getColumnIndex(statement, "storageStatus");
                        // When no row matches, the result is an empty list, never null.
                        arrayList = new ArrayList();
                        while (statement.step()) {
                            int clothId = (int) statement.getLong(clothIdIndex);
                            ClothType itemClothType = ClothDao.stringToClothType(statement.getText(clothTypeIndex));
                            String clothName = statement.getText(clothNameIndex);
                            String clothIcon = statement.getText(clothIconIndex);
                            String clothImage = statement.getText(clothImageIndex);
                            boolean assetsIcon = (int) statement.getLong(assetsIconIndex) != 0;
                            // A NULL collar becomes a null argument to RectConverter. If the
                            // result is null, the whole query fails rather than returning the rows
                            // read so far.
                            Rect rectParseRect = RectConverter.parseRect(statement.isNull(collarIndex) ? null : statement.getText(collarIndex));
                            if (rectParseRect == null) {
                                throw new IllegalStateException("Expected NON-NULL 'android.graphics.Rect', but it was NULL.");
                            }
                            boolean vip = (int) statement.getLong(vipIndex) != 0;
                            long dateAdded = statement.getLong(dateAddedIndex);
                            long dateModified = statement.getLong(dateModifiedIndex);
                            int priorityRank = (int) statement.getLong(priorityRankIndex);
                            ClothItem clothItem = new ClothItem(clothId, itemClothType, clothName, clothIcon, clothImage, assetsIcon, rectParseRect, vip, dateAdded, dateModified, priorityRank);
                            // The storage status is not a constructor argument, so it is set after
                            // the item is built.
                            clothItem.setStorageStatus((int) statement.getLong(storageStatusIndex));
                            arrayList.add(clothItem);
                        }
                    } finally {
                        // The statement is closed both when reading completes and when an
                        // exception is thrown while reading.
                        statement.close();
                    }
                    return arrayList;
                }
                case 1: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // The whole list goes to ClothDao's insertion adapter in one call on this
                    // connection.
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    ((ClothDao) this.owner).insertionAdapter.insert(connection, (List) this.argument);
                    return Unit.INSTANCE;
                }
                case 2: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    ClothUpdateAdapter updateAdapter = ((ClothDao) this.owner).updateAdapter;
                    ClothItem clothItem2 = (ClothItem) this.argument;
                    // The SQL has thirteen placeholders: twelve new column values, then the
                    // clothId that the WHERE clause matches. The bind must fill all thirteen.
                    SQLiteStatement statement = connection.prepare("UPDATE OR ABORT `ClothItem` SET `clothId` = ?,`clothType` = ?,`clothName` = ?,`clothIcon` = ?,`clothImage` = ?,`isAssetsIcon` = ?,`collar` = ?,`isVip` = ?,`dateAdded` = ?,`dateModified` = ?,`priorityRank` = ?,`storageStatus` = ? WHERE `clothId` = ?");
                    try {
                        updateAdapter.bind(statement, clothItem2);
                        // A single step runs the update; it returns no rows to read.
                        statement.step();
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            // On failure, closeFinally closes the statement and attaches any close
                            // error to the original throwable as a suppressed exception, so the
                            // original error is what propagates.
                            AutoCloseableKt.closeFinally(statement, error);
                        }
                    }
                    // On the success path the statement is closed here, with no pending error.
                    AutoCloseableKt.closeFinally(statement, null);
                    SQLiteConnectionUtil.getTotalChangedRows(connection);
                    return Unit.INSTANCE;
                }
                case 3: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    MultiEntityInsertAdapter itemInsert = ((SpecificPhotoDao) this.owner).itemInsertAdapter;
                    IDPhotoItem iDPhotoItem = (IDPhotoItem) this.argument;
                    // The statement has eighteen placeholders, from _id to result_save_path, which
                    // the item insert adapter fills from one IDPhotoItem.
                    SQLiteStatement statement = connection.prepare("INSERT OR ABORT INTO `MyIxreTro` (`_id`,`_display_name`,`title`,`file_path`,`data_taken`,`specific_key`,`dpi`,`icon_id`,`inch_width`,`inch_height`,`mm_width`,`mm_height`,`pixel_width`,`pixel_height`,`title_res`,`proto_buffer_file_path`,`proto_buffer_save_type`,`result_save_path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                    try {
                        itemInsert.bind(statement, iDPhotoItem);
                        statement.step();
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            AutoCloseableKt.closeFinally(statement, error);
                        }
                    }
                    AutoCloseableKt.closeFinally(statement, null);
                    return Unit.INSTANCE;
                }
                case 4: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    EntityWriteAdapter deleteAllPhotos = ((SpecificPhotoDao) this.owner).photoWriteAdapter;
                    SpecificIDPhoto[] specificIDPhotoArr = (SpecificIDPhoto[]) this.argument;
                    // The last of the twenty-two placeholders is the key matched by the WHERE
                    // clause, so each spec updates the row that shares its key.
                    SQLiteStatement statement = connection.prepare("UPDATE OR ABORT `IDPhotoSpecific` SET `categoryKey` = ?,`inchWidth` = ?,`inchHeight` = ?,`mmWidth` = ?,`mmHeight` = ?,`pixelWidth` = ?,`pixelHeight` = ?,`dpi` = ?,`backgroundColor` = ?,`requiredSizeType` = ?,`sizeType` = ?,`homeShow` = ?,`homeShowPosition` = ?,`categoryRes` = ?,`isHistory` = ?,`historyTime` = ?,`locale` = ?,`key` = ?,`title` = ?,`titleRes` = ?,`iconRes` = ? WHERE `key` = ?");
                    try {
                        java.util.Iterator photoIterator = ArrayIteratorKt.iterator(specificIDPhotoArr);
                        while (photoIterator.hasNext()) {
                            Object next = photoIterator.next();
                            // Null array elements are skipped. For example, an array of [a, null,
                            // b] runs two updates.
                            if (next != null) {
                                deleteAllPhotos.bind(statement, next);
                                statement.step();
                                // Resetting is needed to run the same prepared statement again
                                // with the next spec's bindings. Without it, later elements would
                                // not be written.
                                statement.reset();
                                SQLiteConnectionUtil.getTotalChangedRows(connection);
                            }
                        }
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            AutoCloseableKt.closeFinally(statement, error);
                        }
                    }
                    // The one statement is closed only after the whole array has been processed.
                    AutoCloseableKt.closeFinally(statement, null);
                    return Unit.INSTANCE;
                }
                // Action 8, the home screen's back press, is HomeBackPressTask.
            }
            // Actions outside 0 to 4 fall through to here and do nothing.
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Every failure, including checked exceptions, leaves invoke unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
