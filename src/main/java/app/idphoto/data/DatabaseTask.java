package app.idphoto.data;

import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.v_2;

import app.clothes.ClothType;
import app.promo.DialogPresenter;

import base.Unit;

import cleanup.Closeables;

import com.bumptech.glide.f_2;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.activity.HomeFragment;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.clothes.ClothItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.google.android.gms.internal.measurement.d1_2;

import dbutils.ReflectUtils;

import dispatch.HandlerContext;

import errors.ConfigurationException;

import functions.BooleanCallback;

import gallery.util.MediaUtils;

import internal.ArrayIterators;
import internal.BooleanRef;
import internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import navigation.BackStackEntry;
import navigation.Destination;
import navigation.DestinationGraph;
import navigation.DestinationNavigator;
import navigation.NavOptionsBuilder;
import navigation.NavigationHost;
import navigation.NavigationOptions;
import navigation.OptionsData;

import navstate.SavedStateHolder;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.widget.dialog.e_2;

import prompts.ExitPrompts;

import queryutils.ResultHelper;

import sequences.SequenceUtils;

import sqlite.SqlConnection;
import sqlite.SqlStatement;

import sync.LockWaiter;
import sync.SimpleMutex;

import tasks.PendingRunnable;

import tuples.ValuePair;

import util.collections.ArrayIterator;

/**
 * One callback class whose meaning depends on action. The owner, argument and obj are cast to a
 * different type in each case, so pairing the wrong action with them throws ClassCastException.
 * Cases 0 to 4 expect obj to be a SqlConnection.
 */
public final class DatabaseTask implements BooleanCallback {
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
            BackStackEntry entryResult = null;
            switch (this.action) {
                case 0: {
                    ClothDao clothDao = (ClothDao) this.owner;
                    ClothType clothType = (ClothType) this.argument;
                    SqlConnection connection = (SqlConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    // Rows come back ordered by priorityRank. The type is bound through
                    // clothTypeToString, so stored rows must have been written with the same
                    // conversion.
                    SqlStatement statement = connection.prepare("SELECT * FROM ClothItem WHERE clothType = ? ORDER BY priorityRank");
                    ArrayList arrayList;
                    try {
                        clothDao.getClass();
                        statement.bindText(1, ClothDao.clothTypeToString(clothType));
                        // Columns are looked up by name, so the order of columns that SELECT *
                        // returns does not matter.
                        int clothIdIndex = ResultHelper.getColumnIndex(statement, "clothId");
                        int clothTypeIndex = ResultHelper.getColumnIndex(statement, "clothType");
                        int clothNameIndex = ResultHelper.getColumnIndex(statement, "clothName");
                        int clothIconIndex = ResultHelper.getColumnIndex(statement, "clothIcon");
                        int clothImageIndex = ResultHelper.getColumnIndex(statement, "clothImage");
                        int assetsIconIndex = ResultHelper.getColumnIndex(statement, "isAssetsIcon");
                        int collarIndex = ResultHelper.getColumnIndex(statement, "collar");
                        int vipIndex = ResultHelper.getColumnIndex(statement, "isVip");
                        int dateAddedIndex = ResultHelper.getColumnIndex(statement, "dateAdded");
                        int dateModifiedIndex = ResultHelper.getColumnIndex(statement, "dateModified");
                        int priorityRankIndex = ResultHelper.getColumnIndex(statement, "priorityRank");
                        int storageStatusIndex = ResultHelper.getColumnIndex(statement, "storageStatus");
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
                    SqlConnection connection = (SqlConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    ((ClothDao) this.owner).insertionAdapter.insertAll(connection, (List) this.argument);
                    return Unit.INSTANCE;
                }
                case 2: {
                    SqlConnection connection = (SqlConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    ClothItemUpdateAdapter updateAdapter = ((ClothDao) this.owner).updateAdapter;
                    ClothItem clothItem2 = (ClothItem) this.argument;
                    // OR ABORT fails this statement on a constraint violation. A clothId that
                    // matches no row updates nothing and is not an error.
                    SqlStatement statement = connection.prepare("UPDATE OR ABORT `ClothItem` SET `clothId` = ?,`clothType` = ?,`clothName` = ?,`clothIcon` = ?,`clothImage` = ?,`isAssetsIcon` = ?,`collar` = ?,`isVip` = ?,`dateAdded` = ?,`dateModified` = ?,`priorityRank` = ?,`storageStatus` = ? WHERE `clothId` = ?");
                    try {
                        updateAdapter.bind(statement, clothItem2);
                        statement.step();
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            Closeables.closeFinally(statement, error);
                        }
                    }
                    Closeables.closeFinally(statement, null);
                    ReflectUtils.countChanges(connection);
                    return Unit.INSTANCE;
                }
                case 3: {
                    SqlConnection connection = (SqlConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    IDPhotoItemInsertAdapter itemInsert = ((SpecificPhotoDao) this.owner).itemInsert;
                    IDPhotoItem iDPhotoItem = (IDPhotoItem) this.argument;
                    // The adapter must bind all 18 placeholders in this column order.
                    SqlStatement statement = connection.prepare("INSERT OR ABORT INTO `MyIxreTro` (`_id`,`_display_name`,`title`,`file_path`,`data_taken`,`specific_key`,`dpi`,`icon_id`,`inch_width`,`inch_height`,`mm_width`,`mm_height`,`pixel_width`,`pixel_height`,`title_res`,`proto_buffer_file_path`,`proto_buffer_save_type`,`result_save_path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                    try {
                        itemInsert.bind(statement, iDPhotoItem);
                        statement.step();
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            Closeables.closeFinally(statement, error);
                        }
                    }
                    Closeables.closeFinally(statement, null);
                    return Unit.INSTANCE;
                }
                case 4: {
                    SqlConnection connection = (SqlConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    // This adapter only binds parameters for the UPDATE prepared below.
                    SpecificPhotoUpdateAdapter deleteAllPhotos = ((SpecificPhotoDao) this.owner).deleteAllPhotos;
                    SpecificIDPhoto[] specificIDPhotoArr = (SpecificIDPhoto[]) this.argument;
                    // A single prepared UPDATE is reused for every photo, and rows are matched by
                    // key.
                    SqlStatement statement = connection.prepare("UPDATE OR ABORT `IDPhotoSpecific` SET `categoryKey` = ?,`inchWidth` = ?,`inchHeight` = ?,`mmWidth` = ?,`mmHeight` = ?,`pixelWidth` = ?,`pixelHeight` = ?,`dpi` = ?,`backgroundColor` = ?,`requiredSizeType` = ?,`sizeType` = ?,`homeShow` = ?,`homeShowPosition` = ?,`categoryRes` = ?,`isHistory` = ?,`historyTime` = ?,`locale` = ?,`key` = ?,`title` = ?,`titleRes` = ?,`iconRes` = ? WHERE `key` = ?");
                    try {
                        ArrayIterator photoIterator = ArrayIterators.iterator(specificIDPhotoArr);
                        while (photoIterator.hasNext()) {
                            Object next = photoIterator.next();
                            // Null array elements are skipped. An empty array runs no update.
                            if (next != null) {
                                deleteAllPhotos.bind(statement, next);
                                statement.step();
                                // reset is needed before the same statement can be bound and
                                // stepped again for the next photo.
                                statement.reset();
                                ReflectUtils.countChanges(connection);
                            }
                        }
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            Closeables.closeFinally(statement, error);
                        }
                    }
                    Closeables.closeFinally(statement, null);
                    return Unit.INSTANCE;
                }
                // Completion handler: the throwable is ignored, and the mutex is released whether
                // obj is null or not.
                case 5: {
                    Throwable th = (Throwable) obj;
                    ((LockWaiter) this.argument).getClass();
                    ((SimpleMutex) this.owner).unlock(null);
                    return Unit.INSTANCE;
                }
                case 6: {
                    // Enter and exit animations are set to 0, and pop animations to -1.
                    NavOptionsBuilder builder = (NavOptionsBuilder) obj;
                    Intrinsics.checkNotNullParameter(builder, "$this$navOptions");
                    OptionsData options = builder.options;
                    options.enterAnim = 0;
                    options.exitAnim = 0;
                    options.popEnterAnim = -1;
                    options.popExitAnim = -1;
                    Destination destination = (Destination) this.owner;
                    // Only a graph destination gets popUpTo. If any element of the sequence that
                    // starts at destination equals the parent of the host's current destination,
                    // the options are returned without popUpTo.
                    if (destination instanceof DestinationGraph) {
                        int marker = Destination.MARKER;
                        Iterator iterator = SequenceUtils.generate(destination, new SwitchLambda(17)).iterator();
                        Destination candidate;
                        Destination current;
                        do {
                            boolean hasNext = iterator.hasNext();
                            NavigationHost host = (NavigationHost) this.argument;
                            if (!hasNext) {
                                int graphMarker = DestinationGraph.MARKER;
                                // Pop up to the outermost graph that contains the host's graph.
                                builder.popUpToId = ((Destination) SequenceUtils.last(SequenceUtils.generate(host.controller.getGraph(), new SwitchLambda(18)))).identity.id;
                                // Inclusive, so the graph found above is popped as well.
                                builder.inclusive = true;
                                return Unit.INSTANCE;
                            }
                            candidate = (Destination) iterator.next();
                            current = host.controller.getCurrentDestination();
                        } while (!Intrinsics.areEqual(candidate, current != null ? current.parent : null));
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    Destination destination = null;
                    // Returns null when the entry has no destination or the navigator returns
                    // null. When the navigator keeps the same destination, the original entry is
                    // reused as it is. Otherwise a new entry is created with the arguments merged
                    // into the new destination's defaults.
                    BackStackEntry backStackEntry = (BackStackEntry) obj;
                    Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
                    Destination entryDestination = backStackEntry.destination;
                    if (entryDestination != null) {
                        destination = entryDestination;
                    }
                    if (destination != null) {
                        SavedStateHolder argumentsCopy = backStackEntry.savedState;
                        Bundle bundle = argumentsCopy.getArguments();
                        NavigationOptions navigationOptions = (NavigationOptions) this.argument;
                        DestinationNavigator navigator = (DestinationNavigator) this.owner;
                        Destination destinationToNavigate = navigator.navigate(destination, bundle, navigationOptions);
                        if (destinationToNavigate != null) {
                            entryResult = destinationToNavigate.equals(destination) ? backStackEntry : navigator.getState().createEntry(destinationToNavigate, destinationToNavigate.mergeArguments(argumentsCopy.getArguments()));
                        }
                    }
                    return entryResult;
                }
                case 8: {
                    // The BooleanRef is set to true only for a HomeFragment, which marks the back
                    // press as handled. Any other fragment leaves it unchanged.
                    v_2 it = (v_2) obj;
                    int requestedOrientation = HomeActivity.defaultValue;
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Back press on the home screen: close the drawer, or run the exit/rate flow.
                    if (it instanceof HomeFragment) {
                        HomeFragment homeFragment = (HomeFragment) it;
                        DrawerLayout drawerLayout = homeFragment.drawerLayout;
                        Intrinsics.checkNotNull(drawerLayout);
                        View view = drawerLayout.f(8388611);
                        boolean drawerOpen = view != null ? DrawerLayout.o(view) : false;
                        if (drawerOpen) {
                            DrawerLayout drawerLayout2 = homeFragment.drawerLayout;
                            Intrinsics.checkNotNull(drawerLayout2);
                            drawerLayout2.d();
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
                                    ValuePair rateParams = ((AbstractApplication) application).d();
                                    // An AbstractApplication must return a non-null package and a
                                    // non-empty email, otherwise ConfigurationException is thrown.
                                    // Any other Application falls back to empty strings.
                                    if (rateParams.first == null || TextUtils.isEmpty((CharSequence) rateParams.second)) {
                                        throw new ConfigurationException("AbstractApplication.rateParams()不能返回空。返回<包名,邮箱>或<\"\",邮箱>。");
                                    }
                                    packageName = (String) rateParams.first;
                                    email = (String) rateParams.second;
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
                // Any other action removes the pending runnable from the handler. The throwable is
                // ignored.
                default: {
                    Throwable th2 = (Throwable) obj;
                    ((HandlerContext) this.owner).handler.removeCallbacks((PendingRunnable) this.argument);
                    return Unit.INSTANCE;
                }
            }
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
