package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.work.multiprocess.RemoteListenableDelegatingWorker;
import androidx.work.multiprocess.parcelable.ParcelableInterruptRequest;

import app.adapter.MultiAdapter;
import async.AsyncResult;
import app.photo.ui.BitmapAidlStub;
import builders.ContextBuilder;
import bundles.BundleListener;
import camera.CaptureNode;
import camera.SessionUpdater;
import components.ComponentContainer;
import components.ComponentFactory;
import core.CaptureException;
import encoding.PriorityCodec;
import futures.ImageProcessor;
import futures.ResultCompleter;
import geometry.EdgeInsets;
import app.promo.GiftItem;
import gift.PayTask1;
import gift.PayTask2;
import giftui.GiftViewHolder;
import handlers.AsyncHandler;
import imaging.ImageAvailableListener;
import imaging.ImageSource;
import insets.InsetsListener;
import insets.InsetsSnapshot;
import metrics.MetricsReport;
import observers.StateObserver;
import parcels.ParcelHelper;
import persistence.CleanUpFunction;
import persistence.EventStore;
import preview.TexturePreview;
import processing.OutputSurface;
import processing.SettableResult;
import readers.RowHandler;
import remote.RemoteCallback;
import remote.TuneBarListener;
import remote.WorkerService;
import scheduling.EventRescheduler;
import screens.HostActivity;
import store.StoreResult;
import support.DataHolder;
import sync.WaterMarkProcessor;
import app.idphoto.data.SpecificHandler;
import transform.AsyncTransform;
import transport.DeliveryContext;

import com.fenvaro.photos.id.fragment.SpecificFragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * One adapter serves many listener interfaces. The kind value must match the runtime type of the
 * target, or the cast in the called method throws ClassCastException.
 */
public final class CallbackAdapter implements
        ImageAvailableListener, ImageProcessor, WaterMarkProcessor, PayTask1, PayTask2, AsyncTransform, BundleListener,
        TuneBarListener, StateObserver, ComponentFactory, InsetsListener,
        AsyncHandler {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes the kind at 8 and keeps only the view as the target.
     */
    public CallbackAdapter(GiftSwitchView giftSwitchView, GiftItem
            giftSwitchModel) {
        this.kind = 8;
        this.target = giftSwitchView;
    }

    /**
     * A null image and an IllegalStateException are handled the same way: the pending request, if
     * any, gets an error. With no pending request, nothing is reported.
     */
    @Override
    public void onImageAvailable(ImageSource reader) {
        var node = (CaptureNode) target;
        try {
            var image = reader.acquireLatestImage();
            if (image != null) {
                node.acceptImage(image);
            } else {
                var request = (ProcessingRequest) node.pendingRequest;
                if (request != null) {
                    int requestId = request.requestId;
                    CaptureException error = new CaptureException("Failed to acquire latest image", null);
                    var cause = new CaptureError(requestId, error);
                    node.reportError(cause);
                }
            }
        } catch (IllegalStateException error) {
            var request = (ProcessingRequest) node.pendingRequest;
            if (request != null) {
                // The IllegalStateException is kept as the cause, unlike the null-image path,
                // which has no cause.
                CaptureException error2 = new CaptureException("Failed to acquire latest image", error);
                var cause = new CaptureError(request.requestId, error2);
                node.reportError(cause);
            }
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        var view = (GiftSwitchView) target;
        if (bitmap != null) {
            view.giftIcon.setImageBitmap(bitmap);
            // gift badge drawable
            view.giftBadge.setImageResource(2131231150);
        }
        // The animation and the index advance run even when the bitmap is null, so the switcher
        // keeps cycling.
        view.startAnimation(view.switchAnimation);
        if (view.currentIndex < view.gifts.size())
            view.currentIndex++;
        else
            view.currentIndex = 0;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        switch (kind) {
            case 6:
                if (bitmap != null) {
                    // Kind 6 holds the view only weakly. If the view has been collected, the
                    // bitmap is dropped.
                    Reference imageView = (WeakReference) target;
                    if (imageView.get() != null)
                        ((ImageView) imageView.get()).setImageBitmap(bitmap);
                }
                break;
            default:
                if (bitmap != null) {
                    var holder = (GiftViewHolder) target;
                    holder.imageView.setImageBitmap(bitmap);
                }
                break;
        }
    }

    @Override
    public Object create(ComponentContainer destructurer) {
        return target;
    }

    @Override
    public Object execute() {
        var source = target;
        switch (kind) {
            case 2:
                var db2 = (EventStore) source;
                // Events older than now minus maxAge are cleaned up. For example, with now = 10000
                // and maxAge = 3000, the cutoff is 7000.
                long now = db2.clock.getTime();
                return db2.inTransaction(new CleanUpFunction(
                        0,
                        now - db2.config.maxAge,
                        db2
                ));
            case 3:
                var db1 = (EventStore) source;
                MetricsReport collection;
                DataHolder env = new DataHolder(2, false);
                env.head = null;
                env.entries = new ArrayList();
                env.summary = null;
                env.label = "";
                var map = new HashMap();
                SQLiteDatabase db = db1.getDatabase();
                // The drop counts are read inside a transaction. RowHandler fills map and env, and
                // produces the report that is returned.
                db.beginTransaction();
                try {
                    collection = (MetricsReport) EventStore.withCursor(db.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]
                    ), new RowHandler(db1, map, env, 2));
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return collection;
            default:
                var db0 = (EventRescheduler) source;
                db = ((EventStore) db0.eventStore).getDatabase();
                db.beginTransaction();
                ArrayList evts;
                try {
                    // The join keeps only transport contexts that have at least one stored event.
                    // DISTINCT removes duplicates when a context has several events.
                    Cursor transportContextOpt = db.rawQuery(
                            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e" +
                                    ".context_id = t" +
                                    "._id",
                            new String[0]
                    );
                    try {
                        ArrayList list = new ArrayList();
                        while (transportContextOpt.moveToNext()) {
                            ContextBuilder logEvent = DeliveryContext.builder();
                            logEvent.setBackendName(transportContextOpt.getString(1));
                            logEvent.priority = PriorityCodec.fromValue(transportContextOpt.getInt(2));
                            String string = transportContextOpt.getString(3);
                            // Extras are stored as Base64 text and decoded with default flags. A
                            // null column stays null rather than becoming an empty array.
                            logEvent.extras = string == null
                                    ? null
                                    : Base64.decode(string, 0);
                            list.add(logEvent.build());
                        }
                        evts = list;
                    } finally {
                        // The cursor is closed before the transaction ends, even when building a
                        // context throws.
                        transportContextOpt.close();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Scheduling happens after the transaction has ended, so the scheduler never runs
                // while the database is held in a transaction.
                Iterator it = evts.iterator();
                while (it.hasNext()) {
                    DeliveryContext ev = (DeliveryContext) it.next();
                    db0.scheduler.schedule(ev, 1, false);
                }
                return null;
        }
    }

    @Override
    public void onResult(StoreResult s) {
        switch (kind) {
            // Only kind 26 reacts to the result. Cleanup runs before finish, so it completes while
            // the activity is still open.
            case 26:
                var a = (MultiAdapter) target;
                var activity = (HostActivity) a.activity;
                activity.cleanUp();
                activity.finish();
                return;
            default:
                // nothing to do for the other kinds
                return;
        }
    }

    @Override
    public void dispatch(IInterface iListenableWorkerImpl, RemoteCallback callback)
            throws
            RemoteException {
        var impl = (WorkerService) iListenableWorkerImpl;
        var callbackAidlStub = (RemoteCallback) callback;
        var worker = (RemoteListenableDelegatingWorker) target;
        String workId = worker.f.a.toString();
        int stopReason = worker.c.get();
        // The worker's id and stop reason are marshalled into bytes for the remote interrupt call.
        // A RemoteException from that call propagates to the caller.
        var interruptRequest = new ParcelableInterruptRequest(workId,
                stopReason);
        byte[] data = ParcelHelper.marshall(interruptRequest);
        impl.interrupt(callbackAidlStub, data);
    }

    @Override
    public Object attachCompleter(ResultCompleter completer) {
        // Each kind stores the completer where its owner will complete it later, and returns a
        // descriptive label for it.
        switch (kind) {
            case 1:
                var repo = (CameraRepository) target;
                // The completer is written under the repository's lock.
                synchronized (repo.lock) {
                    repo.deinitCompleter = completer;
                    return "CameraRepository-deinit";
                }
            case 9:
                var n = (SettableResult) target;
                n.completer = completer;
                // The hash code in the label tells apart the many futures that share this label.
                return "SettableFuture hashCode: " + n.hashCode();
            case 10:
                var o = (OutputSurface) target;
                o.closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
            case 15:
                var i = (TexturePreview) target;
                i.nextFrameCompleter.set(completer);
                return "textureViewImpl_waitForNextFrame";
            default:
                var j = (SessionUpdater) target;
                // In the default case the completer is handed to the updater's executor, so it
                // completes there rather than on the calling thread.
                j.executor.execute(new androidx.appcompat.app.o_2(j, 26, completer));
                return "updateSessionConfigAsync";
        }
    }

    public void setBitmapFromBundle(Bundle bundle) {
        var activity = (SpecificFragment) target;
        var transferBitmap = bundle.getBinder("bitmapBinder");
        // Only binders of the BitmapAidlStub type deliver a bitmap. Others are ignored, and
        // exceptions are printed rather than rethrown.
        if (transferBitmap != null) {
            try {
                if (transferBitmap instanceof BitmapAidlStub) {
                    var stub = (BitmapAidlStub) transferBitmap;
                    activity.processBitmap(stub.getBitmap());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public InsetsSnapshot onApplyInsets(View v, InsetsSnapshot insets) {
        EdgeInsets systemBar = null;
        var paddingBottom = 0;
        switch (kind) {
            case 24:
                systemBar = insets.impl.getInsets(2);
                // The bottom margin becomes bottom minus top of the returned insets. For example,
                // with bottom 48 and top 24, the margin is 24.
                paddingBottom = systemBar.bottom - systemBar.top;
                var layout1 =
                        (com.fenvaro.photos.gallery.simple.widget.FitSystemWindowLinearLayout) target;
                var lp = layout1.getLayoutParams();
                // The margin is applied only when the layout params support margins. Otherwise the
                // view is left unchanged.
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) lp).bottomMargin =
                            paddingBottom;
                    layout1.setLayoutParams(lp);
                }
                break;
            default:
                systemBar = insets.impl.getInsets(2);
                paddingBottom = systemBar.bottom - systemBar.top;
                var layout2 =
                        (com.fenvaro.photos.gallery.simple.widget.SelectDetailFitSystemLayout) (target);
                if (layout2.fitContainer != null) {
                    var lp2 = layout2.fitContainer.getLayoutParams();
                    if (lp2 instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) lp2).bottomMargin =
                                paddingBottom;
                        layout2.fitContainer.setLayoutParams(lp2);
                    }
                }
                break;
        }
        // The insets are returned unchanged, so they are not consumed for later listeners.
        return insets;
    }

    @Override
    public AsyncResult apply(Object input) {
        // The handler's result must be an AsyncResult, or this cast throws ClassCastException.
        return (AsyncResult) ((SpecificHandler) target).invoke(input);
    }
}
