package app.idphoto.data;

import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.clothes.ClothType;
import app.promo.DialogPresenter;

import kotlin.Unit;

import kotlin.jdk7.AutoCloseableKt;

import com.bumptech.glide.f_2;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.activity.HomeFragment;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.clothes.ClothItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.google.android.gms.internal.measurement.d1_2;

import androidx.room.util.SQLiteConnectionUtil;

import errors.ConfigurationException;

import kotlin.jvm.functions.Function1;

import gallery.util.MediaUtils;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.widget.dialog.e_2;

import prompts.ExitPrompts;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Pair;

/**
 * One callback class whose meaning depends on action. The owner, argument and obj are cast to a
 * different type in each case, so pairing the wrong action with them throws ClassCastException.
 * Cases 0 to 4 expect obj to be a SQLiteConnection.
 */
public final class DatabaseTask implements Function1 {
    public final int action;
    public final Object argument;
    public final Object owner;

    public DatabaseTask(Object owner, int action, Object argument) {
        this.action = action;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every throwable, checked or not, leaves through sneakyThrow unchanged.
        try {
            switch (this.action) {
                case 0: {
                    ClothDao clothDao = (ClothDao) this.owner;
                    ClothType clothType = (ClothType) this.argument;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    // Rows come back ordered by priorityRank. The type is bound through
                    // clothTypeToString, so stored rows must have been written with the same
                    // conversion.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM ClothItem WHERE clothType = ? ORDER BY priorityRank");
                    ArrayList arrayList;
                    try {
                        clothDao.getClass();
                        statement.bindText(1, ClothDao.clothTypeToString(clothType));
                        // Columns are looked up by name, so the order of columns that SELECT *
                        // returns does not matter.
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
                        arrayList = new ArrayList();
                        // A type with no rows gives an empty list, never null.
                        while (statement.step()) {
                            // Ids and ranks are narrowed to int, so stored values outside the int
                            // range would wrap.
                            int clothId = (int) statement.getLong(clothIdIndex);
                            ClothType itemClothType = ClothDao.stringToClothType(statement.getText(clothTypeIndex));
                            String clothName = statement.getText(clothNameIndex);
                            String clothIcon = statement.getText(clothIconIndex);
                            String clothImage = statement.getText(clothImageIndex);
                            // Flags are stored as integers, and any non-zero value reads as true.
                            boolean assetsIcon = (int) statement.getLong(assetsIconIndex) != 0;
                            // A NULL collar is passed on as null. If no Rect comes back, the whole
                            // query fails instead of skipping that row.
                            Rect rectParseRect = MediaUtils.parseRect(statement.isNull(collarIndex) ? null : statement.getText(collarIndex));
                            if (rectParseRect == null) {
                                throw new IllegalStateException("Expected NON-NULL 'android.graphics.Rect', but it was NULL.");
                            }
                            boolean vip = (int) statement.getLong(vipIndex) != 0;
                            long dateAdded = statement.getLong(dateAddedIndex);
                            long dateModified = statement.getLong(dateModifiedIndex);
                            int priorityRank = (int) statement.getLong(priorityRankIndex);
                            ClothItem clothItem = new ClothItem(clothId, itemClothType, clothName, clothIcon, clothImage, assetsIcon, rectParseRect, vip, dateAdded, dateModified, priorityRank);
                            // storageStatus is not a constructor argument, so it is set after
                            // construction.
                            clothItem.setStorageStatus((int) statement.getLong(storageStatusIndex));
                            arrayList.add(clothItem);
                        }
                    } finally {
                        // The statement is closed even when mapping a row throws.
                        statement.close();
                    }
                    return arrayList;
                }
                // Inserts the whole List of ClothItem held in argument through the DAO's insertion
                // adapter.
                case 1: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    ((ClothDao) this.owner).insertionAdapter.insertAll(connection, (List) this.argument);
                    return Unit.INSTANCE;
                }
                case 2: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    ClothUpdateAdapter updateAdapter = ((ClothDao) this.owner).updateAdapter;
                    ClothItem clothItem2 = (ClothItem) this.argument;
                    // OR ABORT fails this statement on a constraint violation. A clothId that
                    // matches no row updates nothing and is not an error.
                    SQLiteStatement statement = connection.prepare("UPDATE OR ABORT `ClothItem` SET `clothId` = ?,`clothType` = ?,`clothName` = ?,`clothIcon` = ?,`clothImage` = ?,`isAssetsIcon` = ?,`collar` = ?,`isVip` = ?,`dateAdded` = ?,`dateModified` = ?,`priorityRank` = ?,`storageStatus` = ? WHERE `clothId` = ?");
                    try {
                        updateAdapter.bind(statement, clothItem2);
                        statement.step();
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            AutoCloseableKt.closeFinally(statement, error);
                        }
                    }
                    AutoCloseableKt.closeFinally(statement, null);
                    SQLiteConnectionUtil.getTotalChangedRows(connection);
                    return Unit.INSTANCE;
                }
                case 3: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    MultiEntityInsertAdapter itemInsert = ((SpecificPhotoDao) this.owner).itemInsertAdapter;
                    IDPhotoItem iDPhotoItem = (IDPhotoItem) this.argument;
                    // The adapter must bind all 18 placeholders in this column order.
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
                    // This adapter only binds parameters for the UPDATE prepared below.
                    EntityWriteAdapter deleteAllPhotos = ((SpecificPhotoDao) this.owner).photoWriteAdapter;
                    SpecificIDPhoto[] specificIDPhotoArr = (SpecificIDPhoto[]) this.argument;
                    // A single prepared UPDATE is reused for every photo, and rows are matched by
                    // key.
                    SQLiteStatement statement = connection.prepare("UPDATE OR ABORT `IDPhotoSpecific` SET `categoryKey` = ?,`inchWidth` = ?,`inchHeight` = ?,`mmWidth` = ?,`mmHeight` = ?,`pixelWidth` = ?,`pixelHeight` = ?,`dpi` = ?,`backgroundColor` = ?,`requiredSizeType` = ?,`sizeType` = ?,`homeShow` = ?,`homeShowPosition` = ?,`categoryRes` = ?,`isHistory` = ?,`historyTime` = ?,`locale` = ?,`key` = ?,`title` = ?,`titleRes` = ?,`iconRes` = ? WHERE `key` = ?");
                    try {
                        java.util.Iterator photoIterator = ArrayIteratorKt.iterator(specificIDPhotoArr);
                        while (photoIterator.hasNext()) {
                            Object next = photoIterator.next();
                            // Null array elements are skipped. An empty array runs no update.
                            if (next != null) {
                                deleteAllPhotos.bind(statement, next);
                                statement.step();
                                // reset is needed before the same statement can be bound and
                                // stepped again for the next photo.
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
                    AutoCloseableKt.closeFinally(statement, null);
                    return Unit.INSTANCE;
                }
                case 8: {
                    // The BooleanRef is set to true only for a HomeFragment, which marks the back
                    // press as handled. Any other fragment leaves it unchanged.
                    Fragment it = (Fragment) obj;
                    int requestedOrientation = HomeActivity.defaultValue;
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Back press on the home screen: close the drawer, or run the exit/rate flow.
                    if (it instanceof HomeFragment) {
                        HomeFragment homeFragment = (HomeFragment) it;
                        DrawerLayout drawerLayout = homeFragment.drawerLayout;
                        Intrinsics.checkNotNull(drawerLayout);
                        View view = drawerLayout.findDrawerWithGravity(8388611);
                        boolean drawerOpen = view != null ? drawerLayout.isDrawerOpen(view) : false;
                        if (drawerOpen) {
                            DrawerLayout drawerLayout2 = homeFragment.drawerLayout;
                            Intrinsics.checkNotNull(drawerLayout2);
                            drawerLayout2.closeDrawers();
                        } else {
                            // 2 is the landscape orientation. In landscape the activity finishes
                            // without any prompt.
                            if (((HomeActivity) this.owner).getResources().getConfiguration().orientation == 2) {
                                ((HomeActivity) this.owner).finish();
                            } else if (!ExitPrompts.isEnabled(((HomeActivity) this.owner).getApplication())) {
                                ((HomeActivity) this.owner).finish();
                            } else if (!((HomeActivity) this.owner).isFinishing()) {
                                // Shared preferences are cached in a static field on first use and
                                // reused after that.
                                if (f_2.m == null) {
                                    f_2.m = PreferenceManager.getDefaultSharedPreferences((HomeActivity) this.owner);
                                }
                                Application application = ((HomeActivity) this.owner).getApplication();
                                String packageName;
                                String email;
                                if (application instanceof AbstractApplication) {
                                    Pair rateParams = ((AbstractApplication) application).d();
                                    // An AbstractApplication must return a non-null package and a
                                    // non-empty email, otherwise ConfigurationException is thrown.
                                    // Any other Application falls back to empty strings.
                                    if (rateParams.getFirst() == null || TextUtils.isEmpty((CharSequence) rateParams.getSecond())) {
                                        throw new ConfigurationException("AbstractApplication.rateParams()不能返回空。返回<包名,邮箱>或<\"\",邮箱>。");
                                    }
                                    packageName = (String) rateParams.getFirst();
                                    email = (String) rateParams.getSecond();
                                } else {
                                    packageName = "";
                                    email = "";
                                }
                                // APP_RATE is false when it has never been stored.
                                boolean rated = f_2.m.getBoolean("APP_RATE", false);
                                if (rated) {
                                    if (f_2.G((HomeActivity) this.owner)) {
                                        ((HomeActivity) this.owner).finish();
                                    } else {
                                        d1_2.y((HomeActivity) this.owner, packageName, new DialogPresenter((HomeActivity) this.owner, 0));
                                    }
                                } else if (f_2.G((HomeActivity) this.owner)) {
                                    ((HomeActivity) this.owner).finish();
                                } else {
                                    // nextInt(10) + 1 gives 1 to 10, and more than 2 holds for 8
                                    // of those 10 values, so about 80% of back presses take this
                                    // branch.
                                    if (new Random(System.currentTimeMillis()).nextInt(10) + 1 > 2) {
                                        d1_2.y((HomeActivity) this.owner, packageName, new DialogPresenter((HomeActivity) this.owner, 1));
                                    } else if (!f_2.p) {
                                        // The static flag is set before the call, so this branch
                                        // runs at most once while it stays true, and later presses
                                        // fall through to the branch below.
                                        f_2.p = true;
                                        e_2.q0(((HomeActivity) this.owner).getSupportFragmentManager(), email, packageName);
                                    } else {
                                        d1_2.y((HomeActivity) this.owner, packageName, new DialogPresenter((HomeActivity) this.owner, 1));
                                    }
                                }
                            }
                        }
                        ((BooleanRef) this.argument).element = true;
                    }
                    return Unit.INSTANCE;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrown as-is and never wrapped, so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time and never fails. The RuntimeException return type lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
