package app.events;

import app.adapter.GiftXmlParser;
import app.adapter3.ObjectAdapter;
import app.animation.FinishableAnimation;
import app.backends.TransportBackend;
import app.camera.DelegatingHolder;
import app.camera.WorkExtras;
import app.camera.WorkId;
import app.capture.CaptureRequestListener;
import app.capture.CaptureSession;
import app.capture.CapturePipeline;
import app.capture.CompletionHandler;
import app.checks.LambdaBase;
import app.checks.NullChecks;
import app.core.LoadResultCallback;
import app.core.SurfaceRequest;
import app.core.UseCaseHost;
import app.decorate.EventDecorator;
import app.elements.BaseElementView;
import app.emoji.EmojiFontLoader;
import app.emoji.FontConfig;
import app.emoji.FontRequestLoader;
import app.emoji.LoadCallback;
import app.emoji.MetadataLoader;
import app.flash.FlashCallback;
import app.format.DpiFormatter;
import app.futures.Completer;
import app.futures.FutureHolder;
import app.gate.EntryTarget;
import app.gate.ExecutionGate;
import app.idphoto.callbacks.PhotoResultPoster;
import app.imaging.CaptureCallback;
import app.imaging.StateObserver;
import app.logging.WorkLogger;
import app.options.OptionState;
import app.preview.CallbackRegistry;
import app.preview.SurfaceCallback;
import app.preview.SurfacePreview;
import app.promo.GiftListCallback;
import app.promo.GiftListListener;
import app.promo.GiftLoadTask;
import app.promo.RemoteXmlTask;
import app.requests.RequestTracker;
import app.session.StateCallbackWrapper;
import app.store.StoreExecutor;
import app.support.PendingRequest;
import app.sync.SyncScheduler;
import app.thunk.ThunkProvider;
import app.transport.CutoutExceptionHandler;
import app.transport.InitCoroutine;
import app.ui.Context2;
import app.work.ExecutionListener;
import app.work.StartToken;
import app.work.WorkProcessor;
import app.work.WorkWrapper;

import android.app.Application;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.os.AsyncTask;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.p_2;
import androidx.lifecycle.M_2;
import androidx.lifecycle.P_2;

import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificSavePb;
import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView;
import com.fenvaro.photos.id.fragment.AnnotationFragment;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;
import com.google.android.gms.internal.measurement.c1;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

/**
 * One Runnable for many unrelated jobs. The opcode selects a branch, which casts first, second and
 * third to the types it expects, so a mismatched constructor call fails only when run.
 */
public final class DispatchTask implements Runnable {
    public final int opcode;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Fixes opcode 0. The completion handler is accepted but not stored.
     */
    public DispatchTask(
            final EventTransport transport,
            final CutoutExceptionHandler envelope,
            final CompletionHandler completionHandler,
            final InitCoroutine event) {
        opcode = 0;
        this.first = transport;
        this.second = envelope;
        this.third = event;
    }
    @Override
    public void run() {
        switch(opcode) {
            case 0: {

                CutoutExceptionHandler cutoutExceptionHandler = (CutoutExceptionHandler) second;
                String backendName = cutoutExceptionHandler.backendName;
                InitCoroutine constrainedEvent = (InitCoroutine) this.third;
                EventTransport eventTransport = (EventTransport) this.first;
                // getClass() serves as a null check on the transport before any work.
                eventTransport.getClass();
                Logger logger = EventTransport.LOGGER;
                try {
                    TransportBackend backend = eventTransport.transport.get(backendName);
                    // An unregistered backend name is only logged, and the event is not scheduled.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        InitCoroutine decoratedEvent = ((EventDecorator) backend).decorate(constrainedEvent);
                        SyncScheduler storage = eventTransport.scheduler;
                        // Scheduling goes through the scheduler's runCritical, which requires the
                        // scheduler to be a StoreExecutor.
                        PendingAction callable = new PendingAction(eventTransport, cutoutExceptionHandler, decoratedEvent, 0);
                        ((StoreExecutor) storage).runCritical(callable);
                    }
                } catch (Exception message) {
                    // Any failure while decorating or scheduling is logged only, so opcode 0 never
                    // throws out of run.
                    logger.warning("Error scheduling event " + message.getMessage());
                }
                return;
            }
            case 1: {
                M_2 liveData = (P_2) ((c1) this.first).Y;
                StateObserver oldObserver = (StateObserver) this.second;
                // A null old observer skips this call; the new observer is always passed.
                if (oldObserver != null) {
                    liveData.j(oldObserver);
                }
                StateObserver newObserver = (StateObserver) this.third;
                liveData.f(newObserver);
                return;
            }
            case 2: {
                boolean isLoadComplete = com.bumptech.glide.f_2.g;
                String basePath = (String) this.first;
                Application context = (Application) this.second;

                // Local XML is parsed only while this static flag is false. The first failing file
                // skips the rest, e.g. a missing gift.xml means dialog.xml and EQ.xml are not
                // read.
                if (!isLoadComplete) {
                    try {
                        // 读取本地 XML 资源并解析
                        File giftFile = new File(basePath + "/gift.xml");
                        FileInputStream fis = new FileInputStream(giftFile);
                        com.bumptech.glide.f_2.k =
                                new GiftXmlParser(context.getApplicationContext(), 1,1).parse(fis);
                        fis.close();
                        File dialogFile = new File(basePath + "/dialog.xml");
                        FileInputStream fis2 = new FileInputStream(dialogFile);
                        com.bumptech.glide.f_2.l =
                                new GiftXmlParser(context.getApplicationContext(), 0,1).parse(fis2);
                        fis2.close();
                        File file = new File(basePath + "/EQ.xml");
                        FileInputStream fis3 = new FileInputStream(file);
                        new GiftXmlParser(context.getApplicationContext(), 2,1).parse(fis3);
                        fis3.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AsyncTask giftTask =
                        new GiftLoadTask(context, basePath, com.bumptech.glide.f_2.d,(GiftListListener) this.third);
                 final RemoteXmlTask taskParameter =
                        new RemoteXmlTask(context, basePath, com.bumptech.glide.f_2.d, "/dialog.xml", 0, new GiftListCallback(0));
                 final RemoteXmlTask taskEq =
                        new RemoteXmlTask(context, basePath, com.bumptech.glide.f_2.d, "/EQ.xml", 2, new GiftListCallback(1));
                // Each task gets its own new cached pool, so the three downloads run concurrently
                // and even when local parsing failed.
                giftTask.executeOnExecutor(
                        Executors.newCachedThreadPool(),
                        new String[]{com.bumptech.glide.f_2.a_3 + com.bumptech.glide.f_2.c});
                taskParameter.executeOnExecutor(
                        Executors.newCachedThreadPool(),
                        new String[]{DpiFormatter.finish(com.bumptech.glide.f_2.f, "/DialogApp.xml",
                                new StringBuilder().append(com.bumptech.glide.f_2.a_3).append("V3"))});
                taskEq.executeOnExecutor(
                        Executors.newCachedThreadPool(),
                        new String[]{com.bumptech.glide.f_2.a_3.concat("V3/EQ.xml")});
                return;
            }
            case 3: {
                EmojiFontLoader fontLoader = (EmojiFontLoader) this.first;
                LoadResultCallback resultCallback = (LoadResultCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                // getClass() serves as a null check on the loader.
                fontLoader.getClass();
                try {
                    FontConfig fontConfig = BaseElementView.findFontConfig(fontLoader.context);
                    if (fontConfig == null) {
                        // No font provider is treated like any load failure: onFailure is called
                        // and the executor is shut down.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontRequestLoader requestLoader = (FontRequestLoader) (MetadataLoader) fontConfig.loader;
                    // The executor is set under the loader's lock so other code holding that lock
                    // reads a consistent value.
                    synchronized (requestLoader.lock) {
                        requestLoader.executor = threadPoolExecutor;
                    }
                    ((MetadataLoader) fontConfig.loader).load(new LoadCallback(resultCallback, threadPoolExecutor));
                } catch (Throwable th) {
                    resultCallback.onFailure(th);
                    // On success the executor stays running, since it was handed to LoadCallback.
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            case 4: {
                // Cancellation is checked once before computing. If it is set, this task never
                // completes the completer.
                if (((AtomicBoolean) this.first).get()) {
                    return;
                }
                Completer completer = (Completer) this.second;
                try {
                    // Exceptions from provide fail the future through setException rather than
                    // escaping on the executor thread.
                    completer.set(((ThunkProvider) this.third).provide());
                } catch (Throwable th) {
                    completer.setException(th);
                }
                return;
            }
            case 5: {
                if (((AtomicBoolean) this.first).get()) {
                    return;
                }
                Completer completer = (Completer) this.second;
                try {
                    // Same as opcode 4. The three-argument constructor stores the provider as
                    // LambdaBase, and it is cast back here.
                    completer.set(((ThunkProvider) ((LambdaBase) this.third)).provide());
                } catch (Throwable th) {
                    completer.setException(th);
                }
                return;
            }
            case 6: {
                // Exactly one of the two runnables runs, chosen by the gate's flag at run time.
                boolean isEqual = ((ExecutionGate) this.first).enabled;
                Runnable runnable = (Runnable) this.second;
                if (isEqual) {
                    runnable.run();
                } else {
                    ((Runnable) this.third).run();
                }
                return;
            }
            case 7:
                ((WorkExtras) this.first).apply((EntryTarget) this.second, (Map.Entry) this.third);
                return;
            case 8: {
                WorkProcessor processor = (WorkProcessor) this.first;
                FutureHolder futureHolder = (FutureHolder) this.second;
                WorkWrapper wrapper = (WorkWrapper) this.third;
                processor.getClass();
                // If waiting on the future is interrupted or it failed, the work is reported with
                // reschedule = true.
                boolean reschedule = true;
                try {
                    reschedule = ((Boolean) futureHolder.future.get()).booleanValue();
                } catch (InterruptedException | ExecutionException unused) {
                }
                Object obj = processor.lock;
                synchronized (obj) {
                    WorkId workId = com.bumptech.glide.e_2.t(wrapper.spec);
                    String workSpecId = workId.workSpecId;
                    // Removes the entry only if it is still this exact wrapper, so a newer wrapper
                    // started for the same id is kept.
                    if (processor.find(workSpecId) == wrapper) {
                        processor.remove(workSpecId);
                    }
                    WorkLogger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    // Listeners are notified while holding processor.lock.
                    for (ExecutionListener listener : (ArrayList<ExecutionListener>) processor.listeners) {
                        listener.onExecuted(workId, reschedule);
                    }
                }
                return;
            }
            case 9: {
                DelegatingHolder holder = (DelegatingHolder) this.first;
                StartToken startToken = (StartToken) this.second;
                WorkExtras extras = (WorkExtras) this.third;
                ((WorkProcessor) holder.primary).start(startToken, extras);
                return;
            }
            case 10: {
                boolean isEqual2 = ((OptionState) this.first).active;
                Runnable runnable2 = (Runnable) this.second;
                if (isEqual2) {
                    runnable2.run();
                } else {
                    ((Runnable) this.third).run();
                }
                return;
            }
            case 11: {
                SurfaceCallback surfaceCallback = ((SurfacePreview) this.first).callback;
                surfaceCallback.clearPending();
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.second;
                // A preview detached in the meantime releases the request, completes it with null
                // and clears the flag, so the next request is handled normally.
                if (surfaceCallback.detached) {
                    surfaceCallback.detached = false;
                    surfaceRequest.release();
                    surfaceRequest.completer.set(null);
                } else {
                    surfaceCallback.request = surfaceRequest;
                    surfaceCallback.listener = (PendingAction) this.third;
                    Size size = surfaceRequest.resolution;
                    surfaceCallback.targetSize = size;
                    // Cleared before tryDraw. If drawing cannot happen yet, a new surface is
                    // requested at the request's resolution, e.g. 1920x1080.
                    surfaceCallback.surfaceReady = false;
                    if (!surfaceCallback.tryDraw()) {
                        com.bumptech.glide.d_2.h("SurfaceViewImpl", "Wait for new Surface creation.");
                        surfaceCallback.preview.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                    }
                }
                return;
            }
            case 12: {
                ArrayList list = (ArrayList) this.first;
                androidx.fragment.app.n0_2 operation = (androidx.fragment.app.n0_2) this.second;
                NullChecks.requireParam((androidx.fragment.app.i_2) this.third, "this$0");
                // The operation is removed before it is applied, so a second run for the same
                // operation does nothing.
                if (list.contains(operation)) {
                    list.remove(operation);
                    View view = operation.c.E0;
                    int i = operation.a;
                    NullChecks.requireValue(view, "view");
                    p_2.a(view, i);
                    return;
                }
                return;
            }
            case 13: {
                androidx.fragment.app.i_2 container = (androidx.fragment.app.i_2) this.first;
                NullChecks.requireParam(container, "this$0");
                FinishableAnimation animationInfo = (androidx.fragment.app.e_2) this.third;
                NullChecks.requireParam(animationInfo, "$animationInfo");
                // The view transition ends before the animation is finished and removed.
                container.a.endViewTransition((View) this.second);
                animationInfo.removeAndFinish();
                return;
            }
            case 14: {
                IDPhotoChangeBgView iDPhotoChangeBgView = (IDPhotoChangeBgView) this.first;
                // The listener is notified even without a bitmap. Layout is requested only when
                // both the view's bitmap and the passed bitmap are non-null.
                if (iDPhotoChangeBgView.decodeListener != null) {
                    iDPhotoChangeBgView.decodeListener.onDecoded((IxreTroPb$SpecificSavePb) this.second);
                }
                if (iDPhotoChangeBgView.photoBitmap != null) {
                    Bitmap bitmap = (Bitmap) this.third;
                    if (bitmap != null) {
                        iDPhotoChangeBgView.requestLayout();
                        return;
                    }
                    return;
                }
                return;
            }
            case 15: {
                ((AnnotationFragment)((PhotoResultPoster) this.first).owner).getClass();

                ((DelegatingHolder) this.second).dismissDialogs();

                Context2 ctx = (Context2) this.third;
                // Opcodes 15 and 16 differ only in the owner fragment; 16 also clears isSaving so
                // another save can start.
                Toast.makeText(ctx, 2131952511, Toast.LENGTH_SHORT).show();
                return;
            }
            case 16: {
                ((PhotoTrimFragment)((PhotoResultPoster) this.first).owner).isSaving = false;

                ((DelegatingHolder) this.second).dismissDialogs();

                Context2 ctx2 = (Context2) this.third;
                Toast.makeText(ctx2, 2131952511, Toast.LENGTH_SHORT).show();
                return;
            }
            case 17: {
                CallbackRegistry registry = ((CaptureSession) this.first).callbackRegistry;
                ((HashSet) registry.callbacks).add((CaptureCallback) this.third);
                ((ArrayMap) registry.executors).put((CaptureCallback) this.third, (Executor) this.second);
                return;
            }
            case 18: {
                CapturePipeline pipeline = (CapturePipeline) this.first;
                pipeline.getClass();
                com.bumptech.glide.d_2.h("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi");
                long currentTimeMillis = System.currentTimeMillis();
                // The deadline is three seconds from now, e.g. now = 1,000,000 ms gives 1,003,000
                // ms.
                long millis = TimeUnit.SECONDS.toMillis(3L) + currentTimeMillis;
                FlashCallback flashCallback = (FlashCallback) ((AtomicReference) this.second).get();
                pipeline.screenFlash.apply(millis, flashCallback);
                ((Completer) this.third).set(null);
                return;
            }
            case 19:
                ((StateCallbackWrapper) this.first).delegate.onSurfacePrepared((CameraCaptureSession) this.second, (Surface) this.third);
                return;
            case 20: {
                RequestTracker tracker = (RequestTracker) this.first;
                tracker.getClass();
                Log.d("RequestMonitor", "RequestListener " + ((CaptureRequestListener) this.second) + " done " + tracker);
                // Logs first, then stops tracking the finished request.
                tracker.pending.remove((FutureHolder) this.third);
                return;
            }
            // Opcodes above 20, and any other unlisted value, dispatch to the host.
            default: {
                PendingRequest request = (PendingRequest) this.second;
                ObjectAdapter adapter = (ObjectAdapter) this.third;
                UseCaseHost host = (UseCaseHost) this.first;
                host.dispatch(request, adapter);
                return;
            }
        }
    }
    /**
     * The caller must pass the objects in the order the opcode's branch casts them.
     */
    public DispatchTask(Object context,Object receiver, Object filter,int opcode) {
        this.opcode = opcode;
        this.first = context;
        this.second = receiver;
        this.third = filter;
    }
    /**
     * Always opcode 5. The provider is stored as LambdaBase, which requires it to extend
     * LambdaBase.
     */
    public DispatchTask(AtomicBoolean cancelled, Completer completer, ThunkProvider provider) {
        opcode = 5;
        this.first = cancelled;
        this.second = completer;
        this.third = (LambdaBase) provider;
    }
}
