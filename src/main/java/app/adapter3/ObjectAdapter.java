/*
 * Wraps one target object per instance and adapts it to many callback, loader, provider and
 * listener interfaces. Each method casts the untyped target to the type it expects, so which
 * methods work depends on the target the constructor paired with kind. The int field kind picks
 * branches in createLoader, get and the int constructor; most other methods ignore it. Static
 * helpers build cache file names, check lists and assemble a key record. Some methods call each
 * other: writeTempFile uses cacheFileName and getNetworkCacheDir, and pushRope recurses into the
 * halves of unbalanced ropes.
 */
package app.adapter3;

import A2.l_2;

import H.TaskCallback;

import Q9.ConcatRope;

import a6.ClientCallback;
import a6.ClientState;
import a6.ReferrerLogger;
import a6.ServiceClient;
import a6.Y_2;

import actions.DisposeAction;
import actions.DisposeActions;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.util.Rational;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.H_2;
import androidx.appcompat.app.w;
import androidx.appcompat.widget.V_2;
import androidx.appcompat.widget.e0_2;
import androidx.camera.view.PreviewView;

import b0.CutoutExceptionHandler;

import broker.ConnectCallback;
import broker.Features;
import broker.ResultMessage;
import broker.ServiceBroker;

import callbacks.MultiCallback;

import cameras.CameraHandle;

import clientinfo.ClientVersion;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.crypto.tink.shaded.protobuf.g;
import com.google.crypto.tink.shaded.protobuf.t_2;

import commands.CommandListener;

import crypto.format.Q_2;
import crypto.format.h0_2;

import disposables.ActionDisposable;

import emitters.ResultEmitter;

import executors.PermissionCompat;

import gallery.GalleryFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import loaders.ActionCallback;
import loaders.DirectLoader;
import loaders.Loadable;
import loaders.LoaderRegistry;
import loaders.ResourceLoader;
import loaders.ResponseCallback;
import loaders.ResultHandler;

import menu.DetailFragment;
import menu.InitCoroutine;

import packagelookup.PackageInfoProviders;

import app.loader.PackageInfoProvider;

import preview.PointFactory;
import preview.PreviewImplementation;
import preview.PreviewMode;
import preview.PreviewStateObserver;
import preview.SurfacePreview;
import preview.TexturePreview;

import providers.TunnelException;
import providers.ValueProvider;

import runnables.DispatchRunnable;

import dagger.internal.Provider;
import scopes.ScopeBinder;
import scopes.ScopeHelper;
import scopes.ScopeOwner;
import scopes.ScopeProviderImpl;
import scopes.ScopeType;
import dagger.internal.Factory;

import sessions.CloseListener;
import sessions.TunnelDefaults;

import app.camera.DelegatingHolder;
import app.camera.MultiPurposeHelper;

import threads.ErrorPlugins;
import threads.PointMath;

import tunnel.CrashReporter;
import tunnel.ProvidedService;
import tunnel.TunnelAbortException;
import tunnel.TunnelState;

import updates.FragmentTask;

import util.KeyBuilder;

import work.WorkCallable;

import y.Bindable;
import y.n0_2;

public class ObjectAdapter implements TaskCallback, ResultHandler, Loadable, ResponseCallback, CutoutExceptionHandler, ValueProvider, CloseListener, Bindable, Provider, Factory, CommandListener, e0_2, InitCoroutine, V_2 {
    /**
     * Fixed at construction; read only by the int constructor, createLoader and get to choose a
     * branch.
     */
    public final int kind;
    /**
     * Holds no fixed type: each method casts it, so a call made on an adapter built around the
     * wrong target fails with ClassCastException at the cast.
     */
    public Object target;

    public ObjectAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 11 leaves target null, 14 gets an ArrayList and 15 a Stack (the stack pushRope works
     * on); any other kind, 19 and 21 included, gets a HashMap.
     */
    public ObjectAdapter(int i) {
        this.kind = i;
        switch (i) {
            case 11:
                return;
            case 14:
                this.target = new ArrayList();
                return;
            case 15:
                this.target = new Stack();
                return;
            default:
                this.target = new HashMap();
                new HashMap();
                return;
        }
    }

    /**
     * Returns normally only for an empty list; for any element it throws the exception that
     * l_2.errorFor builds from the iterator, which is still positioned at that first element.
     */
    public static void requireEmpty(List list) {
        Iterator it = list.iterator();
        if (it.hasNext()) {
            throw l_2.errorFor(it);
        }
    }

    /**
     * Strips every non-word character (anything but letters, digits and underscore) from str, then
     * appends the extension, prefixed by ".temp" when temp is set. For example, str "a-b/c" with
     * extension ".zip" and temp true gives "lottie_cache_abc.temp.zip".
     */
    public static String cacheFileName(String str, DetailCallback extensionType, boolean temp) {
        StringBuilder sv = new StringBuilder("lottie_cache_");
        sv.append(str.replaceAll("\\W+", ""));
        sv.append(temp ? ".temp".concat(extensionType.extension) : extensionType.extension);
        return sv.toString();
    }

    /**
     * Always reports the item as not handled.
     */
    @Override
    public boolean receiveWindowInsetsCompat(DetailFragment detail, MenuItem menuItem) {
        return false;
    }

    @Override
    public void shareSelected() {
        // Items whose getUri returns null are skipped, so the list may be shorter than the
        // selection or empty.
        ArrayList arrayList = new ArrayList();
        GalleryFragment fragment = (GalleryFragment) this.target;
        Context context = fragment.q();
        if (context != null) {
            for (MediaItem mediaItem : (ArrayList<MediaItem>) fragment.selectedItems) {
                Uri uri = mediaItem.getUri(context);
                if (uri != null) {
                    arrayList.add(uri);
                }
            }
        }
        // Context is read again because the fragment may have no context; with none, nothing is
        // shared.
        Context context2 = fragment.q();
        if (context2 != null) {
            int size = arrayList.size();
            // Shares only 1 to 500 URIs; with 0 or 501 and more, no intent is started and nothing
            // is reported.
            if (1 <= size && size < 501) {
                // One URI uses SEND with a single Parcelable stream extra; two or more use
                // SEND_MULTIPLE with the list extra, as each action expects.
                Intent intent = arrayList.size() > 1 ? new Intent("android.intent.action.SEND_MULTIPLE") : new Intent("android.intent.action.SEND");
                if (arrayList.size() > 1) {
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                } else {
                    intent.putExtra("android.intent.extra.STREAM", (Parcelable) arrayList.get(0));
                }
                intent.setType("image/*");
                context2.startActivity(Intent.createChooser(intent, context2.getString(2131951942)));
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        // Only a TimeoutException is passed to fail; every other error completes the target with
        // an empty list instead.
        if (th instanceof TimeoutException) {
            ((b0.h_2) this.target).fail(th);
        } else {
            ((b0.h_2) this.target).complete(Collections.emptyList());
        }
    }

    @Override
    public void onMenuModeChanged(DetailFragment detail) {
        H_2 windowCallbackHolder = (H_2) this.target;
        // When p() returns true the panel is closed; otherwise the menu opens only if
        // onPreparePanel returns true.
        boolean overflowShowing = windowCallbackHolder.a.a.p();
        w callback = windowCallbackHolder.b;
        if (overflowShowing) {
            callback.onPanelClosed(108, detail);
        } else if (callback.onPreparePanel(0, null, detail)) {
            callback.onMenuOpened(108, detail);
        }
    }

    @Override
    public Object provide() {
        // Delegates to the wrapped provider and turns a null result into a NullPointerException,
        // so callers never receive null.
        ProvidedService service = (ProvidedService) ((ValueProvider) this.target).provide();
        if (service == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return service;
    }

    @Override
    public void onSuccess(Object obj) {
        b0.h_2 completer = (b0.h_2) this.target;
        List list = (List) obj;
        // Throws NullPointerException for a null result before the completer is touched.
        list.getClass();
        // Completes with a copy, so later changes to the caller's list do not reach the completer.
        completer.complete(new ArrayList(list));
    }

    @Override
    public void onCountChanged(int i) {
    }

    @Override
    public ActionCallback createLoader(LoaderRegistry loaderRegistry) {
        // Kind 3 reads from an AssetManager target, kind 4 from a Resources target and any other
        // kind loads directly through this adapter; the registry is consulted only for kind 4.
        switch (this.kind) {
            case 3:
                return new ResourceLoader((AssetManager) this.target, 0, this);
            case 4:
                // Gets from the registry the loader for Uri to AssetFileDescriptor, which the
                // resource loader delegates to.
                ActionCallback fileLoader = loaderRegistry.build(Uri.class, AssetFileDescriptor.class);
                return new ResourceLoader((Resources) this.target, fileLoader);
            default:
                return new DirectLoader(this);
        }
    }

    @Override
    public TunnelState processTunnel(TunnelState tunnelState) {
        MultiPurposeHelper helper = (MultiPurposeHelper) this.target;
        int code = TunnelException.code;
        try {
            int priority = TunnelDefaults.priority;
            // A null state or status 0, 5, 6 or 7 is accepted; any other status aborts with
            // TunnelAbortException(-1).
            if (tunnelState != null) {
                int status = tunnelState.status;
                if (status != 0 && status != 5 && status != 6 && status != 7) {
                    throw new TunnelAbortException(-1);
                }
            }
            // The new state's id is one above the previous one, or 1 when there is none; a
            // previous id of 4 gives 5. The helper's primary list is passed along with a fresh
            // empty list.
            return TunnelState.create(tunnelState != null ? 1 + tunnelState.id : 1, 1, 0, 0L, 0L, (ArrayList) helper.primary, new ArrayList());
        } catch (RuntimeException e2) {
            throw e2;
        } catch (Exception e3) {
            throw new TunnelException("TunnelExceptions should always be unwrapped to deal with the checked exception underneath, this message should never be seen if TunnelException is used properly.", e3);
        }
    }

    @Override
    public Object get() {
        // Kind 19 binds the owner's scope; any other kind first requires the DEFAULT scope and
        // expects target to be another ObjectAdapter.
        switch (this.kind) {
            case 19:
                ScopeOwner scopeOwner = (ScopeOwner) this.target;
                return new ScopeBinder((ScopeOwner) scopeOwner.scope);
            default:
                ScopeHelper.require(ScopeType.DEFAULT);
                ObjectAdapter adapter = (ObjectAdapter) this.target;
                return new ScopeProviderImpl(adapter);
        }
    }

    @Override
    public void onSurfaceRequested(n0_2 surfaceRequest) {
        // Off the main thread, the request is posted to the view's main executor and this call
        // returns, so the rest of this method runs only on the main thread.
        if (!PointMath.isMainThread()) {
            PermissionCompat.mainExecutor(((PreviewView) this.target).getContext()).execute(new DispatchRunnable(this, 24, surfaceRequest));
            return;
        }
        com.bumptech.glide.d_2.h("PreviewView", "Surface requested by Preview.");
        CameraHandle camera = surfaceRequest.camera;
        ((PreviewView) this.target).k0 = camera.getInfo();
        PointFactory pointFactory = ((PreviewView) this.target).j0;
        Rect sensorRect = camera.getInfo().getSensorRect();
        pointFactory.getClass();
        new Rational(sensorRect.width(), sensorRect.height());
        // Writes sensorRect under the factory's own monitor, so readers that lock the same object
        // see the update.
        synchronized (pointFactory) {
            pointFactory.sensorRect = sensorRect;
        }
        // Tag 10 selects which callback behaviour MultiCallback runs when the request changes.
        surfaceRequest.addListener(PermissionCompat.mainExecutor(((PreviewView) this.target).getContext()), new MultiCallback(this, camera, surfaceRequest, 10));
        PreviewView previewView = (PreviewView) this.target;
        PreviewImplementation implementation = previewView.d0;
        PreviewMode mode = previewView.c0;
        // Replace the implementation unless a surface-based one can be reused for this request.
        if (!(implementation instanceof SurfacePreview) || PreviewView.b(surfaceRequest, mode)) {
            PreviewView previewView2 = (PreviewView) this.target;
            PreviewImplementation newImplementation;
            // A reusable SurfacePreview is kept only when b returns false; for example, a current
            // TexturePreview with b false is replaced by a new SurfacePreview.
            if (PreviewView.b(surfaceRequest, previewView2.c0)) {
                PreviewView owner = (PreviewView) this.target;
                TexturePreview texturePreview = new TexturePreview(owner, owner.f0);
                newImplementation = texturePreview;
                // A new TexturePreview starts inactive with an empty pending reference.
                texturePreview.active = false;
                texturePreview.pendingReference = new AtomicReference<>();
            } else {
                PreviewView owner = (PreviewView) this.target;
                newImplementation = new SurfacePreview(owner, owner.f0);
            }
            previewView2.d0 = newImplementation;
        }
        PreviewView previewView3 = (PreviewView) this.target;
        // Built from d0 after any replacement, so the observer tracks the implementation that
        // start is called on.
        PreviewStateObserver stateObserver = new PreviewStateObserver(camera.getInfo(), previewView3.h0, previewView3.d0);
        ((PreviewView) this.target).i0.set(stateObserver);
        // The observer is registered on the main executor before start, so camera state changes
        // after start reach it.
        camera.getStateSource().addObserver(PermissionCompat.mainExecutor(((PreviewView) this.target).getContext()), stateObserver);
        ((PreviewView) this.target).d0.start(surfaceRequest, new MultiCallback(this, stateObserver, camera, 11));
        PreviewView previewView4 = (PreviewView) this.target;
        // The child view is added only when absent, so repeated surface requests do not add it
        // twice.
        if (previewView4.indexOfChild(previewView4.e0) == -1) {
            PreviewView previewView5 = (PreviewView) this.target;
            previewView5.addView(previewView5.e0);
        }
    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createUriFetcher(Uri uri) {
        // Builds a URI fetcher over the target ContentResolver; mode 0 is passed through.
        return new com.bumptech.glide.load.data.a_2(((ContentResolver) this.target), uri, 0);
    }

    @Override
    public Object describeFuture(b0.h_2 completer) {
        H.d_2 futureChain = (H.d_2) this.target;
        // The check is given whether completer is still unset, with the "only set once" message;
        // the completer is stored after it.
        y.c_2.check(futureChain.completer == null, "The result can only set once!");
        futureChain.completer = completer;
        // The returned string only labels the future and includes the chain's toString.
        return "FutureChain[" + futureChain + "]";
    }

    @Override
    public void onTabSelected(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f) {
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createAssetFetcher(AssetManager assetManager, String str) {
        // Mode 1 is passed through with the given asset path.
        return new com.bumptech.glide.load.data.j_2(assetManager, str, 1);
    }

    // Pushes a piece onto the stack, merging it with shorter neighbours so the rope stays balanced.
    public void pushRope(Q9.e_2 piece) {
        // Balanced pieces are merged on the stack; unbalanced ConcatRopes are split; any other
        // unbalanced type is rejected.
        if (piece.isBalanced()) {
            int size = piece.size();
            int[] lengths = ConcatRope.minLengths;
            // A miss returns -(insertion point)-1, so -(r+1)-1 is the index of the largest entry
            // not above size. For a table holding 1, 2, 3, 5, 8, size 4 gives insertion point 3, r
            // = -4 and index 2, value 3.
            int binarySearch = Arrays.binarySearch(lengths, size);
            if (binarySearch < 0) {
                binarySearch = (-(binarySearch + 1)) - 1;
            }
            // The next higher threshold: if the stack is empty or its top is at least this size,
            // the piece is pushed as is.
            int i = lengths[binarySearch + 1];
            Stack stack = (Stack) this.target;
            if (stack.isEmpty() || ((Q9.e_2) stack.peek()).size() >= i) {
                stack.push(piece);
                return;
            }
            int size2 = piece.size();
            int[] lengths2 = ConcatRope.minLengths;
            int binarySearch2 = Arrays.binarySearch(lengths2, size2);
            if (binarySearch2 < 0) {
                binarySearch2 = (-(binarySearch2 + 1)) - 1;
            }
            // Top pieces shorter than the piece's own threshold are popped and joined on the left,
            // so the original order is kept.
            int i2 = lengths2[binarySearch2];
            Q9.e_2 left = (Q9.e_2) stack.pop();
            while (true) {
                if (stack.isEmpty() || ((Q9.e_2) stack.peek()).size() >= i2) {
                    break;
                }
                left = new ConcatRope((Q9.e_2) stack.pop(), left);
            }
            // The piece is appended on the right of everything merged so far.
            ConcatRope rope = new ConcatRope(left, piece);
            // Merging continues while the top is shorter than the threshold above the rope's
            // current length.
            while (!stack.isEmpty()) {
                int[] lengths3 = ConcatRope.minLengths;
                int binarySearch3 = Arrays.binarySearch(lengths3, rope.length);
                if (binarySearch3 < 0) {
                    binarySearch3 = (-(binarySearch3 + 1)) - 1;
                }
                int i3 = lengths3[binarySearch3 + 1];
                if (((Q9.e_2) stack.peek()).size() >= i3) {
                    break;
                }
                rope = new ConcatRope((Q9.e_2) stack.pop(), rope);
            }
            stack.push(rope);
            return;
        }
        if (piece instanceof ConcatRope) {
            ConcatRope concatRope = (ConcatRope) piece;
            // Left before right keeps the bytes in order on the stack.
            pushRope(concatRope.left);
            pushRope(concatRope.right);
            return;
        }
        String valueOf = String.valueOf(piece.getClass());
        // 49 is the exact length of the fixed message prefix, so the builder never grows.
        StringBuilder sb = new StringBuilder(valueOf.length() + 49);
        sb.append("Has a new type of ByteString been created? Found ");
        sb.append(valueOf);
        throw new IllegalArgumentException(sb.toString());
    }

    public void onConnectionResult(ConnectionResult connectionResult) {
        // Only when Y is 0 is a service request built; otherwise the failure is handed to the
        // connection callback.
        if (connectionResult.Y == 0) {
            ServiceClient client = (ServiceClient) this.target;
            client.getClass();
            Collection collection = Collections.emptySet();
            Bundle bundle = new Bundle();
            int i = client.sessionId;
            int i2 = ClientVersion.VALUE;
            Scope[] scopeArr = GetServiceRequest.n0;
            Bundle bundle2 = new Bundle();
            Feature[] featureArr = GetServiceRequest.o0;
            // The request carries the client's session id and version; both feature arrays start
            // as the shared defaults.
            GetServiceRequest getServiceRequest = new GetServiceRequest(6, i, i2, null, null, scopeArr, bundle2, null, featureArr, featureArr, true, 0, false, null);
            getServiceRequest.c0 = client.context.getPackageName();
            getServiceRequest.f0 = bundle;
            if (collection != null) {
                getServiceRequest.e0 = (Scope[]) collection.toArray(new Scope[0]);
            }
            // Both feature fields get the same default feature.
            getServiceRequest.i0 = getServiceRequest.h0 = Features.DEFAULT_FEATURE;
            try {
                // Reading serviceBroker and calling it under client.lock keeps the pair
                // consistent; a null broker only logs.
                synchronized (client.lock) {
                    ServiceBroker serviceBroker = client.serviceBroker;
                    if (serviceBroker != null) {
                        serviceBroker.getService(new ConnectCallback(client, client.connectionState.get()), getServiceRequest);
                    } else {
                        Log.w("GmsClient", "mServiceBroker is null, client disconnected");
                    }
                }
            } catch (DeadObjectException e) {
                Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
                Handler handler = client.handler;
                handler.sendMessage(handler.obtainMessage(6, client.connectionState.get(), 3));
            } catch (SecurityException e2) {
                throw e2;
            } catch (RemoteException | RuntimeException e3) {
                Log.w("GmsClient", "IGmsServiceBroker.getService failed", e3);
                int state = client.connectionState.get();
                // Other remote or runtime failures post message 1 with the state, -1 and a
                // ResultMessage carrying 8.
                ResultMessage message = new ResultMessage(client, 8, null, null);
                Handler handler = client.handler;
                handler.sendMessage(handler.obtainMessage(1, state, -1, message));
            }
        } else {
            // A null callback means the failure is dropped silently.
            ClientCallback callback = ((ServiceClient) this.target).connectionCallback;
            if (callback != null) {
                callback.onConnectionFailed(connectionResult);
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Both streams are closed in finally blocks,
     * so the input stream is closed even on failure and callers must not reuse it.
     */
    public File writeTempFile(String str, InputStream inputStream, DetailCallback extensionType) throws IOException {
        String name = cacheFileName(str, extensionType, true);
        File file = new File(getNetworkCacheDir(), name);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
                return file;
            } finally {
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    public File getNetworkCacheDir() {
        PackageInfoProvider provider = (PackageInfoProvider) this.target;
        provider.getClass();
        File file = new File(provider.context.getCacheDir(), "lottie_network_cache");
        // A plain file with the directory's name is deleted first so mkdirs can create the
        // directory.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static ObjectAdapter buildKey(String str, byte[] bytes) {
        t_2 builder = Q_2.builder();
        builder.d();
        Q_2.assignId((Q_2) builder.Y, str);
        // The key bytes are taken from index 0 to the full length.
        g value = com.google.crypto.tink.shaded.protobuf.h_2.j(bytes, 0, bytes.length);
        builder.d();
        Q_2.assignValue((Q_2) builder.Y, value);
        // The argument is fixed at 1, so the prefix type depends only on indexOf: 0 gives TINK, 1
        // LEGACY, 2 RAW, 3 CRUNCHY; any other value throws.
        int index = KeyBuilder.indexOf(1);
        h0_2 prefixType;
        if (index != 0) {
            if (index == 1) {
                prefixType = h0_2.LEGACY;
            } else if (index == 2) {
                prefixType = h0_2.RAW;
            } else if (index == 3) {
                prefixType = h0_2.CRUNCHY;
            } else {
                throw new IllegalArgumentException("Unknown output prefix type");
            }
        } else {
            prefixType = h0_2.TINK;
        }
        builder.d();
        Q_2.assignPrefixType((Q_2) builder.Y, prefixType);
        // The built record becomes the target of a kind-21 adapter.
        return new ObjectAdapter(21, (Q_2) builder.a());
    }

    @Override
    public void requestUpdate() {
        androidx.fragment.app.v_2 fragment = (GalleryFragment) this.target;
        Context context = fragment.q();
        // Runs only while the fragment has a context; otherwise the request is skipped.
        if (context != null) {
            com.google.android.play.core.appupdate.c_2.R(context, new FragmentTask(2, fragment));
        }
    }

    public void subscribe(ResultEmitter emitter) {
        DisposeAction action = DisposeActions.NONE;
        ActionDisposable disposable = new ActionDisposable(action);
        // The disposable is handed over before the call, so a subscriber that disposes at once
        // prevents the callable from running.
        emitter.setDisposable(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        Object value;
        try {
            value = ((WorkCallable) this.target).call();
            // A null result becomes a NullPointerException and is reported like any thrown error.
            Objects.requireNonNull(value, "The callable returned a null value");
        } catch (Throwable e) {
            // Each error goes through throwIfFatal first; the rest go to the emitter, or to
            // ErrorPlugins once disposed.
            CrashReporter.throwIfFatal(e);
            if (!disposable.isDisposed()) {
                emitter.onError(e);
            } else {
                ErrorPlugins.onError(e);
            }
            return;
        }
        // A value is delivered only while still undisposed.
        if (!disposable.isDisposed()) {
            emitter.onSuccess(value);
        }
    }

    /**
     * For each outer key, keeps the values of inner entries whose key is in collection. For
     * example, {"a": {"x": "1", "y": "2"}} with ["x"] gives {"a": {"1"}}; outer keys with no match
     * map to an empty set, and the sets cannot be modified.
     */
    public HashMap filterByKeys(Collection collection) {
        Collection collection2;
        HashMap hashMap = new HashMap();
        Map map = (Map) this.target;
        for (String str : (Set<String>) map.keySet()) {
            if (!map.containsKey(str)) {
                collection2 = Collections.emptySet();
            } else {
                HashSet hashSet = new HashSet();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) map.get(str)).entrySet()) {
                    if (collection.contains(entry.getKey())) {
                        hashSet.add((String) entry.getValue());
                    }
                }
                collection2 = Collections.unmodifiableSet(hashSet);
            }
            hashMap.put(str, collection2);
        }
        return hashMap;
    }

    @Override
    public void onCleared() {
    }

    public boolean isPlayStoreCompatible() {
        Y_2 client = (Y_2) this.target;
        try {
            PackageInfoProvider provider = PackageInfoProviders.forContext(client.context);
            if (provider != null) {
                // True only when the package info for "com.android.vending", fetched with flag
                // 128, has versionCode of at least 80837300.
                return provider.getPackageInfo(128, "com.android.vending").versionCode >= 80837300;
            } else {
                ReferrerLogger logger = client.logger;
                Y_2.checkInitialized(logger);
                logger.warnings.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
        } catch (Exception e) {
            ReferrerLogger logger2 = client.logger;
            Y_2.checkInitialized(logger2);
            logger2.warnings.logFailure(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }

    public ObjectAdapter(EditText editText) {
        // Kind 10 wraps the field in a DelegatingHolder, so methods cast target to that holder,
        // not EditText.
        this.kind = 10;
        this.target = new DelegatingHolder(editText);
    }

    public ObjectAdapter(ClientState state) {
        this.kind = 23;
        // Kind 23 keeps the state's contents, not the state itself.
        this.target = state.contents;
    }
}
