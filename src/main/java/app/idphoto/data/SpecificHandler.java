package app.idphoto.data;

import android.app.Application;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import app.ads.config.AdConfig;
import app.ads.open.AppOpenAdsManager;
import app.category.CategoryPapers;
import app.element.BaseElementView;
import app.home.PhotoSelectFragment;
import app.paper.PaperAdapter;
import app.preload.GalleryDataHolder;
import app.preload.PreloadLaunchContinuation;
import app.util.DispatcherSelector;
import app.util2.AdPeriodUtils;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.fragment.SavedFragment;
import androidx.collection.ArrayMap;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.WorkInfo;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Dispatches on id to one of many small callbacks. target is the object each branch acts on, cast
 * to the type that branch expects, and arg is the callback's input. Branches with no natural
 * result return UnitValue.INSTANCE.
 */
public final class SpecificHandler implements Function1 {
    public final int id;

    public final Object target;

    public SpecificHandler(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        Object receiver = this.target;
        switch (this.id) {
            case 0:
                SpecificPhotoDao specificPhotoDao = (SpecificPhotoDao) receiver;
                SQLiteConnection _connection = (SQLiteConnection) arg;
                // Categories come back in position order, each paired with its papers.
                final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM SpecificCategory ORDER BY position");
                try {
                    final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
                    final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
                    final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                    final int _columnIndexOfTitleRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "titleRes");
                    final int _columnIndexOfIconRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconRes");
                    // First pass: each distinct non-null category key is stored with an empty
                    // list, so duplicate keys share one list.
                    final ArrayMap map = new ArrayMap(0);
                    while (_stmt.step()) {
                        final String _tmpKey;
                        if (_stmt.isNull(_columnIndexOfKey)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _stmt.getText(_columnIndexOfKey);
                        }
                        if (_tmpKey != null) {
                            if (!map.containsKey(_tmpKey)) {
                                map.put(_tmpKey, new ArrayList());
                            }
                        }
                    }
                    // reset rewinds the statement so the query runs again from its first row.
                    // Without it the second loop would see no rows.
                    _stmt.reset();
                    // Called between the two passes so that whatever it puts into the lists is in
                    // place when the second pass hands them to CategoryPapers.
                    specificPhotoDao.fetchRelations(_connection, map);
                    final List<CategoryPapers> _result = new ArrayList<CategoryPapers>();
                    while (_stmt.step()) {
                        final SpecificCategory _tmpRelation;
                        // A row whose five columns are all NULL yields a null category, but it
                        // still produces a CategoryPapers entry.
                        if (_stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfKey) && _stmt.isNull(_columnIndexOfTitle) && _stmt.isNull(_columnIndexOfTitleRes) && _stmt.isNull(_columnIndexOfIconRes)) {
                            _tmpRelation = null;
                        } else {
                            final String _tmpKey_1;
                            _tmpKey_1 = _stmt.getText(_columnIndexOfKey);
                            _tmpRelation = new SpecificCategory(_tmpKey_1);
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
                        // A non-null key was registered in the first pass, so this returns its
                        // shared list. A null key gets a fresh empty list.
                        if (_tmpKey_2 != null) {
                            _tmpPapersCollection = (List) MapsKt.getValue(map, _tmpKey_2);
                        } else {
                            _tmpPapersCollection = new ArrayList();
                        }
                        final CategoryPapers _item = new CategoryPapers(_tmpRelation, _tmpPapersCollection);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            case 6:
                List papers = (List) arg;
                final SavedFragment savedFragment = (SavedFragment) receiver;
                // Cleared first so each delivery replaces the previous result instead of adding to
                // it.
                savedFragment.paperList.clear();
                final IDPhotoItem idPhotoItem = savedFragment.idPhotoItem;
                final ArrayList paperList = savedFragment.paperList;
                // With no photo item there is nothing to fit, so every paper is kept.
                if (idPhotoItem == null) {
                    paperList.addAll(papers);
                } else {
                    final int size = papers.size();
                    for (int i = 0; i < size; i++) {
                        final SpecificPaper paper = (SpecificPaper) papers.get(i);
                        final IDPhotoItem idPhotoItem2 = savedFragment.idPhotoItem;
                        final int dpi = idPhotoItem2.dpiX;
                        final IDPhotoItem idPhotoItem3 = savedFragment.idPhotoItem;
                        final int pixelWidth = idPhotoItem3.widthPx;
                        final IDPhotoItem idPhotoItem4 = savedFragment.idPhotoItem;
                        final int pixelHeight = idPhotoItem4.heightPx;
                        final int paperWidth = paper.pixelWidthAt(dpi);
                        final int paperHeight = paper.pixelHeightAt(dpi);
                        // Integer division counts whole photos per row and column. Example: a
                        // 1200x1800 px paper and a 413x531 px photo give 2*3 = 6 upright and 4*2 =
                        // 8 turned a quarter turn.
                        final int columns = paperWidth / pixelWidth;
                        final int count = columns * (paperHeight / pixelHeight);
                        final int rotatedColumns = paperHeight / pixelWidth;
                        final int rotatedCount = rotatedColumns * (paperWidth / pixelHeight);
                        // Keep only papers that hold the photo in both orientations
                        if (count != 0) {
                            if (rotatedCount != 0) {
                                paperList.add(paper);
                            }
                        }
                    }
                }
                return unit;
            case 15:
                List workInfoList = (List) arg;
                if (!workInfoList.isEmpty()) {
                    // Only the first status is examined, and an empty list does nothing.
                    WorkInfo workStatus = (WorkInfo) workInfoList.get(0);
                    // Preloading is launched on the main dispatcher only once the work has ended
                    // in SUCCEEDED.
                    if (workStatus.getState().isFinished() && workStatus.getState() == WorkInfo.State.SUCCEEDED) {
                        Log.i("GalleryRepository", "GeoWorker succeed");
                        BuildersKt.launch(DispatcherSelector.MAIN_DISPATCHER, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreloadLaunchContinuation((GalleryDataHolder) receiver, null));
                    }
                }
                return unit;
            case 16:
                List items = (List) arg;
                PaperAdapter paperAdapter = (PaperAdapter) receiver;
                // Lists are compared by reference. Handing over the same list instance skips
                // notifyDataSetChanged, so in-place edits to that list are not redrawn here.
                if (paperAdapter.papers != items) {
                    paperAdapter.papers = items;
                    paperAdapter.notifyDataSetChanged();
                }
                return unit;
            default:
                List list = (List) arg;
                int itemCount = list.size();
                MenuItem menuItem = null;
                final PhotoSelectFragment photoSelectFragment = (PhotoSelectFragment) receiver;
                // One or two items, with hasLayoutHeight false, attach an element view to the ad
                // container. Otherwise a banner is created at most once, because adEnabled is set
                // to true before createBanner runs.
                if (1 <= itemCount && itemCount < 3 && !photoSelectFragment.hasLayoutHeight) {
                    FrameLayout adContainer = photoSelectFragment.adContainer;
                    FragmentActivity activity = photoSelectFragment.getActivity();
                    if (activity != null) {
                        Application application = activity.getApplication();
                        AdConfig adConfig = AppOpenAdsManager.config;
                        BaseElementView.from(application).attach(activity, adContainer, true);
                    }
                } else if (!photoSelectFragment.adEnabled) {
                    View container = photoSelectFragment.adContainer;
                    if (container != null) {
                        // Resource id 0 removes the container's background.
                        container.setBackgroundResource(0);
                    }
                    photoSelectFragment.adEnabled = true;
                    FrameLayout adContainer2 = photoSelectFragment.adContainer;
                    if (adContainer2 != null) {
                        LinkedHashSet activeIds = AdPeriodUtils.activeIds;
                        AdPeriodUtils.createBanner(photoSelectFragment.adId, photoSelectFragment, adContainer2);
                    }
                }
                final Toolbar toolbar = photoSelectFragment.toolbar;
                Menu menu;
                if (toolbar != null) {
                    menu = toolbar.getMenu();
                } else {
                    menu = null;
                }
                if (menu != null) {
                    menuItem = menu.findItem(org.fenvaro.photos.id.lib.R.id.menu_album_batch);
                }
                View contentLayout;
                // 0 and 8 are View.VISIBLE and View.GONE. An empty list shows contentLayout and
                // hides the batch menu item; any items do the reverse.
                if (itemCount == 0) {
                    contentLayout = photoSelectFragment.contentLayout;
                    if (contentLayout != null) {
                        contentLayout.setVisibility(0);
                    }
                    if (menuItem != null) {
                        menuItem.setVisible(false);
                    }
                } else {
                    contentLayout = photoSelectFragment.contentLayout;
                    if (contentLayout != null) {
                        contentLayout.setVisibility(8);
                    }
                    if (menuItem != null) {
                        menuItem.setVisible(true);
                    }
                }
                final com.google.android.material.internal.i_2 photoAdapter = photoSelectFragment.photoAdapter;
                if (photoAdapter != null) {
                    // The adapter receives the very list instance that arrived as arg.
                    photoAdapter.d0 = (List) arg;
                    photoAdapter.notifyDataSetChanged();
                }
                return unit;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Under type erasure the cast to T is unchecked, so the original throwable escapes as it
        // is. The RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
