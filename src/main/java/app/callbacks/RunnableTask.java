package app.callbacks;

import app.camera.CacheHolder;
import app.camera.HandlerHolder;
import app.capture.Processor;
import app.capture.SurfaceSpec;
import app.collect.Collector;
import app.collect.NavigationHolder;
import app.country.CountryItem;
import app.detail.BaseDetailFragment;
import app.device.Sheet;
import app.device.SheetHolder;
import app.dispatch.Dispatcher;
import app.editor.adapters.CountryListAdapter;
import app.emoji.FontRequestWorker;
import app.events.EventSink;
import app.files.FileUtils;
import app.flush.Flusher;
import app.fonts.FontResult;
import app.idphoto.callbacks.ObjectAdapter;
import app.host.EntryKey;
import app.host.EntryStore;
import app.host.StoreEntry;
import app.loading.LoadTask;
import app.navigation.Item;
import app.navigation.SelectionListener;
import app.pipeline.ResultListener;
import app.promo.GiftItem;
import app.promo.GiftManager;
import app.registry.Collect;
import app.registry.Entry;
import app.registry.Loader;
import app.registry.Registry;
import app.runner.PhotoTaskRunner;
import app.session.Session;
import app.signals.SignalDispatcher;
import app.tasks.ProviderFuture;
import app.threading.ThreadGuard;
import app.tracing.TraceHelper;
import app.typeface.CompatImpl;
import photos.id.ui.SplashActivity;
import util.collections.CollectionUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.A_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.F_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.multiprocess.RemoteWorkManagerClient;

import com.fenvaro.photos.id.common.ui.fragment.CameraXFragment;
import com.fenvaro.photos.id.common.ui.fragment.CountriesFragment;
import com.google.android.material.internal.B_2;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/** Runs one of several actions on the target, selected by the kind. */
public final class RunnableTask implements Runnable {
    /**
     * kind selects the branch in run(), and each value from 0 to 28 expects its own target type.
     * Any other value falls to the default branch, which casts target to NavigationHolder. A
     * target of the wrong type fails with ClassCastException only when run.
     */
    public final int kind;
    public final Object target;

    public RunnableTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Removes entries from the store while holding its lock. A null pending set removes every key
     * in the store; otherwise only the pending keys that are still present are removed.
     */
    private void flushPending() {
        Collector collector = (Collector) target;
        collector.prepare();
        EntryStore store = (EntryStore) collector.store;
        Set updatedKeys = (HashSet) collector.pending;

        synchronized (store.lock) {
            Set keysToRemove = (updatedKeys == null) ? store.entries.keySet() : updatedKeys;
            for (Object key : keysToRemove) {
                EntryKey entryKey = (EntryKey) key;
                // Keys already gone from the store are skipped, so removeEntry only receives
                // entries that exist.
                if (store.entries.containsKey(entryKey)) {
                    store.removeEntry((StoreEntry) store.entries.get(entryKey));
                }
            }
        }
    }

    /**
     * Delivers a finished result: a non-null value goes to the listeners in task.a, otherwise the
     * throwable goes to those in task.b. A null d does nothing.
     */
    private void dispatchResult() {
        com.airbnb.lottie.z_2 task = (com.airbnb.lottie.z_2) target;
        com.airbnb.lottie.x_2 result = task.d;

        if (result != null) {
            Object value = result.a;
            if (value != null) {
                synchronized (task) {
                    // Listeners are called on a copy taken under the task's monitor and while that
                    // monitor is still held.
                    List listeners = new ArrayList(task.a);
                    for (Iterator<com.airbnb.lottie.v_2> iterator = listeners.iterator(); iterator.hasNext(); ) {
                        com.airbnb.lottie.v_2 listener = iterator.next();
                        listener.a(value);
                    }
                }
            } else {
                Throwable throwable = result.b;
                synchronized (task) {
                    List errorListeners = new ArrayList(task.b);
                    // With no failure listener the error is only logged and never rethrown.
                    if (errorListeners.isEmpty()) {
                        n2.b_2.c("Lottie encountered an error but no failure listener was added:", throwable);
                    } else {
                        Iterator<com.airbnb.lottie.v_2> it = errorListeners.iterator();
                        while (it.hasNext()) {
                            com.airbnb.lottie.v_2 listener = it.next();
                            listener.a(throwable);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CallbackAdapter2 adapter = (CallbackAdapter2) target;
                // With no pending capture on the owner nothing happens.
                PendingCapture capture = (PendingCapture) ((r.n0_2) adapter.owner).Y;
                if (capture != null) {
                    ProgressState progress = capture.progress;
                    ThreadGuard.reset();
                    boolean finished = progress.finished;
                    boolean queued = progress.queued;
                    // queued is set at most once, and never after the progress has finished.
                    if (!finished && !queued) {
                        progress.queued = true;
                    }
                }
                return;
            case 1:
                SheetHolder holder = (SheetHolder) target;
                // Only states 4 and 5 lead to applyState(false); any other state is left
                // unchanged.
                if (holder.behavior.state == 4 || holder.behavior.state == 5) {
                    holder.behavior.applyState(false);
                }
                return;
            case 2:
                ObjectAdapter adapter2 = (ObjectAdapter) target;
                // settle() runs only while the sheet's state is 10.
                if (((Sheet) adapter2.target).state == 10) {
                    ((Sheet) adapter2.target).settle();
                }
                return;
            case 3:
                LoadTask task = (LoadTask) target;
                task.cancel(true);
                return;
            case 4:
                Session session = (Session) this.target;
                // getClass() throws NullPointerException at once if target is null.
                session.getClass();
                // The session's work is wrapped in a kind-4 CallbackAdapter and handed to the
                // session's dispatcher rather than run inline.
                CallbackAdapter adapter3 = new CallbackAdapter(4, session);

                Dispatcher dispatcher = (Dispatcher) session.dispatcher;
                dispatcher.dispatch(adapter3);
                return;
            case 5:
                SplashActivity activity = (SplashActivity) target;
                // Limits the scroll view to a dimension resource; a view already at or below that
                // height keeps its layout params.
                int maxHeight = activity.getResources().getDimensionPixelSize(2131166128);
                if (activity.scrollView.getHeight() > maxHeight) {
                    ViewGroup.LayoutParams params = activity.scrollView.getLayoutParams();
                    params.height = maxHeight;
                    activity.scrollView.setLayoutParams(params);
                    return;
                }
                return;
            case 6:
                // Loads the emoji font, builds its metadata and reports the outcome to the callback.
                FontRequestWorker worker = (FontRequestWorker) target;
                // With no callback registered nobody takes the result, so nothing is fetched.
                synchronized (worker.lock) {
                    if (worker.callback == null) {
                        return;
                    }
                }
                Throwable failure;
                try {
                    FontResult fontResult = worker.fetchFonts();
                    int statusCode = fontResult.statusCode;
                    if (statusCode == 2) {
                        synchronized (worker.lock) {
                        }
                    }
                    // Any status other than 0 becomes a failure and is reported through onFailure
                    // below.
                    if (statusCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
                    }
                    HandlerHolder handlerHolder;
                    try {
                        Method traceMethod = TraceHelper.traceMethod;
                        // Trace sections nest and each endSection closes the innermost open one.
                        // Every exit from this block closes exactly the sections it opened, both
                        // on success and when rethrowing.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = worker.context;
                        worker.sorter.getClass();
                        FontResult[] fontResults = new FontResult[]{fontResult};
                        CompatImpl impl = o0.e_2.a;
                        Trace.beginSection(PhotoTaskRunner.wrap("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = o0.e_2.a.createTypeface(context, fontResults, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = FileUtils.mapFile(worker.context, fontResult.uri);
                        // Both the mapped font file and the typeface are required; either one
                        // being null fails the load.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            handlerHolder = new HandlerHolder(typeface, PhotoTaskRunner.parseMetadata(buffer));
                        } catch (Throwable th) {
                            Method traceMethod2 = TraceHelper.traceMethod;
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                    } catch (Throwable th) {
                        Method traceMethod3 = TraceHelper.traceMethod;
                        Trace.endSection();
                        throw th;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock, so one cleared during the fetch
                    // receives nothing.
                    synchronized (worker.lock) {
                        ResultListener listener = worker.callback;
                        if (listener != null) {
                            listener.onSuccess(handlerHolder);
                        }
                    }
                    // finish() runs exactly once, on either the success or the failure path.
                    worker.finish();
                    return;
                } catch (Throwable th) {
                    failure = th;
                }
                synchronized (worker.lock) {
                    ResultListener listener2 = worker.callback;
                    if (listener2 != null) {
                        listener2.onFailure(failure);
                    }
                }
                worker.finish();
                return;
            case 7:
                GiftSwitchView giftSwitchView = (GiftSwitchView) target;
                List giftItems = giftSwitchView.gifts;
                if (!giftItems.isEmpty()) {
                    int currentIndex = giftSwitchView.giftIndex;
                    // A stale index past the end, such as 3 with two gifts, wraps to 0 and is
                    // stored back.
                    if (currentIndex >= giftSwitchView.gifts.size()) {
                        currentIndex = 0;
                        giftSwitchView.giftIndex = currentIndex;
                    }
                    GiftItem giftItem = (GiftItem) giftSwitchView.gifts.get(currentIndex);
                    String giftId = giftItem.id;
                    // Reads giftIndex again, which after the wrap equals currentIndex.
                    String giftKey = com.bumptech.glide.f_2.d + ((GiftItem) giftSwitchView.gifts.get(giftSwitchView.giftIndex)).key;

                    CallbackAdapter adapter4 = new CallbackAdapter(giftSwitchView, giftItem);
                    GiftManager.load(giftId, giftKey, adapter4);
                }
                return;
            case 8:
                coroutine.core.Y_2 job = (coroutine.core.Y_2) target;
                if (job != null) {
                    job.c(null);
                    return;
                }
                return;
            case 9:
                CountryListAdapter countryAdapter = (CountryListAdapter) target;
                Iterable currentList = countryAdapter.differ.f;
                c9.h_2.d(currentList, "getCurrentList(...)");
                Iterator iter = currentList.iterator();
                int index = 0;
                // Scrolls to the first item whose locale equals selectedLocale and stops there.
                // With no match, selectedPosition is left unchanged.
                while (iter.hasNext()) {
                    int currentIndex2 = index;
                    Object item = iter.next();
                    // index becomes negative only after int overflow, which would take more than
                    // Integer.MAX_VALUE items.
                    if (index < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    CountryItem countryItem = (CountryItem) item;
                    boolean equals = countryItem.locale.equals(countryAdapter.selectedLocale);
                    index++;
                    if (equals) {
                        countryAdapter.selectedPosition = currentIndex2;
                        CountriesFragment fragment = countryAdapter.fragment;
                        if (fragment != null) {
                            RecyclerView recyclerView = fragment.recyclerView;
                            if (recyclerView != null) {
                                recyclerView.k0(currentIndex2);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
            case 10:
                Collect collect = (Collect) target;
                collect.close();
                return;
            case 11:
                Loader loader = (Loader) target;
                loader.ready = true;
                loader.update();
                return;
            case 12:
                Processor processor = (Processor) target;
                processor.process();
                return;
            case 13:
                SurfaceSpec surfaceSpec = (SurfaceSpec) target;
                surfaceSpec.release();
                return;
            case 14:
                Registry registry = (Registry) ((CacheHolder) target).cache;
                if (registry != null) {
                    // Disposes every entry in the cache; a null cache does nothing.
                    Iterator targetIterator = registry.values().iterator();
                    Iterator iter2 = targetIterator;
                    while (iter2.hasNext()) {
                        Entry entry = (Entry) iter2.next();
                        entry.dispose();
                    }
                    return;
                }
                return;
            case 15:
                Flusher flusher = (Flusher) target;
                // flushing is raised first, so it is already set while flush() runs.
                flusher.flushing = true;
                flusher.flush();
                return;
            case 16:
                Registry registry2 = (Registry) ((ConfigurableHolder) target).quaternary;
                // Disposes every entry in the registry; a null registry does nothing.
                if (registry2 != null) {
                    Iterator iter3 = registry2.values().iterator();
                    while (iter3.hasNext()) {
                        Entry entry2 = (Entry) iter3.next();
                        entry2.dispose();
                    }
                    return;
                }
                return;
            case 17:
                CameraXFragment cameraFragment = (CameraXFragment) target;
                ProviderFuture future = cameraFragment.cameraProviderFuture;
                // A null future never returns normally: it ends in an error naming
                // cameraProviderFuture.
                if (future != null) {
                    S.f_2 provider = (S.f_2) future.get();
                    cameraFragment.cameraConfig = provider;
                    c9.h_2.b(provider);
                    cameraFragment.bindCameraUseCases(provider);
                    return;
                }
                c9.h_2.i("cameraProviderFuture");
                throw null;
            case 18:
                flushPending();
                return;
            case 19:
                SignalDispatcher dispatcher2 = (SignalDispatcher) target;
                dispatcher2.dispatch();
                return;
            case 20:
                EventSink sink = (EventSink) target;
                sink.flush();
                return;
            case 21:
                RemoteWorkManagerClient client = (RemoteWorkManagerClient) target;
                client.g.a.postDelayed(client.h, client.f);
                return;
            case 22:
                A_2 hostActivity = (A_2) target;
                hostActivity.invalidateMenu();
                return;
            case 23:
                androidx.activity.k_2 activityTask = (androidx.activity.k_2) target;
                Runnable runnable2 = activityTask.Y;
                // The runnable runs at most once because it is cleared after running. If it
                // throws, Y stays set.
                if (runnable2 != null) {
                    runnable2.run();
                    activityTask.Y = null;
                    return;
                }
                return;
            case 24:
                androidx.activity.m_2 backHandler = (androidx.activity.m_2) target;
                androidx.activity.m_2.a(backHandler);
                return;
            case 25:
                X_2 reporter = (X_2) target;
                int visibilityCount = reporter.Y;
                F_2 lifecycleRegistry = reporter.e0;
                // ON_PAUSE is sent only when Y is zero. ON_STOP also needs X at zero and Z set, so
                // it never comes before a pause has set Z.
                if (visibilityCount == 0) {
                    reporter.Z = true;
                    lifecycleRegistry.e(androidx.lifecycle.r_2.ON_PAUSE);
                }
                int activityCount = reporter.X;
                if (activityCount == 0 && reporter.Z) {
                    lifecycleRegistry.e(androidx.lifecycle.r_2.ON_STOP);
                    reporter.c0 = true;
                    return;
                }
                return;
            case 26:
                BaseDetailFragment fragment2 = (BaseDetailFragment) target;
                c9.h_2.e(fragment2, "this$0");
                fragment2.loadCurrentMedia();
                return;
            case 27:
                dispatchResult();
                return;
            case 28:
                EditText editText = (EditText) target;
                // Focus is taken first; B_2 is posted to the view's queue so it runs after the
                // current message.
                editText.requestFocus();
                editText.post(new B_2(editText, 0));
                return;
            default:
                // Reached by any kind outside 0 to 28.
                NavigationHolder collect2 = (NavigationHolder) this.target;
                SelectionListener listener3 = (SelectionListener) collect2.collected;
                if (listener3 != null) {
                    Item item = (Item) collect2.item;
                    listener3.select(item, (NavigationView) collect2.navigationView, true);
                    return;
                }
                return;
        }
    }
}
