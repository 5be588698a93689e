/*
 * Acts as a single Kotlin Function1 callback whose behaviour is chosen by id, with target as the
 * object each branch casts and updates. Id 6 rebuilds a saved-photo fragment's paper list from the
 * papers passed in. Id 15 reacts to a WorkManager result by launching a gallery preload coroutine,
 * and id 16 hands a new list to a paper adapter. Any other id does nothing, and every branch
 * returns Unit.
 */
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

public final class SpecificHandler implements Function1 {
    public final int id;

    /**
     * Cast per id inside invoke: SavedFragment for 6, GalleryDataHolder for 15, PaperAdapter for
     * 16; a mismatched pair throws ClassCastException when invoked.
     */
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
            case 6:
                List papers = (List) arg;
                final SavedFragment savedFragment = (SavedFragment) receiver;
                // Cleared first so each call replaces the previous result instead of appending to
                // it; with no photo set, every incoming paper is copied unfiltered.
                savedFragment.paperList.clear();
                final IDPhotoItem idPhotoItem = savedFragment.idPhotoItem;
                final ArrayList paperList = savedFragment.paperList;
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
                        // Example: a 1200 x 1800 px paper and a 413 x 531 px photo give count 2 *
                        // 3 = 6 and rotatedCount 4 * 2 = 8, so the paper is kept. A 600 x 1000
                        // paper with a 300 x 700 photo gives count 2 * 1 = 2 but rotatedCount 3 *
                        // 0 = 0, so it is dropped. A photo width or height of zero makes these
                        // integer divisions throw ArithmeticException.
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
                    // Only the first WorkInfo is examined, and an empty list does nothing; the
                    // preload starts only on SUCCEEDED, so a FAILED or CANCELLED finish is
                    // ignored.
                    WorkInfo workStatus = (WorkInfo) workInfoList.get(0);
                    if (workStatus.getState().isFinished() && workStatus.getState() == WorkInfo.State.SUCCEEDED) {
                        Log.i("GalleryRepository", "GeoWorker succeed");
                        BuildersKt.launch(DispatcherSelector.MAIN_DISPATCHER, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreloadLaunchContinuation((GalleryDataHolder) receiver, null));
                    }
                }
                return unit;
            case 16:
                List items = (List) arg;
                PaperAdapter paperAdapter = (PaperAdapter) receiver;
                // Compared by reference, so passing the same list object again, even after
                // changing its contents, skips notifyDataSetChanged.
                if (paperAdapter.papers != items) {
                    paperAdapter.papers = items;
                    paperAdapter.notifyDataSetChanged();
                }
                return unit;
            default:
                // The list of "my ID photos" (PhotoSelectFragment) moved to app.home.PhotoListObserver.
                return unit;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so thrown propagates with its own type unchanged; the
        // RuntimeException return type only lets a caller write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
