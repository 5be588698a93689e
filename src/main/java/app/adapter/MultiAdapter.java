package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.U0_2;
import androidx.appcompat.widget.c1;
import androidx.appcompat.widget.f1_2;
import androidx.appcompat.widget.g1;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.core.widget.NestedScrollView;
import androidx.work.impl.WorkDatabase;

import annotations.ArrayVisitor;
import annotations.MessageChain;
import app.camera.TaskDispatcher;
import app.collect.ProviderValue;
import app.collect.TransportBuilder;
import app.detail.BaseDetailFragment;
import app.gallery.util.AppSettings;
import app.gallery.util.MediaUtils;
import app.loader.UrlLoader;
import app.startup.InitializationException;
import app.threading.ExecutorServiceWrapper;
import app.view.OnApplyWindowInsetsListener;
import app.view.ViewCompat;
import app.view.ViewStateCallback;
import app.view.WindowInsetsCompat;
import app.view.WindowInsetsHelper;
import base.Unit;
import callbacks.Callback;
import cct.CctDestination;
import checks.Intrinsics;
import codec.CacheKeyUpdater;
import codec.Encoder;
import codec.Options;
import constants.ClassLiteral;
import continuations.SuspendLambda;
import coroutine.core.CoroutineBuilders;
import coroutine.core.DispatcherHolder;
import crypto.format.KeyStatus;
import crypto.format.KeysetInfo;
import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import di.ProviderModule;
import dispatch.IoDispatchers;
import emoji.EmojiInfo;
import emoji.ProcessCallback;
import encoding.Encoding;
import feedback.ui.PhotoEditorFragment;
import feedback.ui.ShowDialogContinuation;
import functions.Transformer;
import gallery.dismiss.DismissCallback;
import header.ArrayCollector;
import header.HeaderReader;
import inject.ValueProvider;
import intrinsics.SuspendState;
import javaclass.ReflectJavaClass;
import javapackages.JavaPackageFragment;
import javapackages.JavaPackageScope;
import keys.KeyTypeManager;
import lookup.LookupLocation;
import manager.ManagerFragment;
import manager.TreeNode;
import measurement.MeasurementLogger;
import measurement.MeasurementService;
import measurement.ResponseHandler;
import measurement.ResponseListener;
import menu.MenuCallback;
import menu.MenuModel;
import model.AssetFetcherFactory;
import model.AssetUriLoader;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import names.ClassId;
import names.FqName;
import names.Name;
import pool.ObjectFactory;
import pools.BoundedCache;
import pools.Pool;
import proto.ProtoType;
import proto.ProtoTypeBuilder;
import proto.ProtoTypeTable;
import providers.PackageFragmentProvider;
import results.ResultSink;
import scheduling.DefaultDispatcher;
import scopes.MemberScope;
import streams.Emitter;
import support.ArrayPool;
import support.KeyFormatHandler;
import transportrt.TransportContext;
import transportrt.TransportRuntime;
import util.collections.CollectionSizes;
import util.collections.CollectionUtils;
import util.collections.SequenceUtils;
import widgets.ToolbarCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared implementation of many small callbacks; {@code kind} tells which one an instance stands for
 * and {@code target} holds the object it works on.
 */
public final class MultiAdapter implements ObjectFactory, ModelLoaderFactory, AssetFetcherFactory, Encoder, CacheKeyUpdater,
        ProcessCallback, ResultSink, MessageChain, TreeNode, ValueProvider, Callback, ResponseListener,
        OnApplyWindowInsetsListener, U0_2, MenuCallback, ViewStateCallback, DismissCallback {

    /**
     * Selects which role this instance plays. Methods that branch on it, such as build() and
     * toString(), give a different result for each kind.
     */
    public final int kind;
    public Object target;

    public MultiAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        // With no listener on the menu view, the click counts as not handled.
        androidx.appcompat.widget.p_2 listener = ((ActionMenuView) this.target).C0;
        boolean handled = false;
        if (listener != null) {
            Toolbar toolbar = (Toolbar) ((ToolbarCallback) listener).owner;
            boolean consumed;
            // If I0.a() reports true, the item counts as consumed without consulting the click
            // listener.
            if (toolbar.I0.a()) {
                consumed = true;
            } else {
                U0_2 clickListener = toolbar.K0;
                consumed = clickListener != null ? clickListener.onMenuItemClick(item) : false;
            }
            if (consumed) {
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public MessageChain visitAnnotation(ClassId classId, Name name) {
        return null;
    }

    @Override
    public void onScale(float scale) {
        ((BaseDetailFragment) this.target).getClass();
    }

    @Override
    public void onDrag(float offset) {
        BaseDetailFragment fragment = (BaseDetailFragment) this.target;
        fragment.getPager().setUserInputEnabled(false);
        // Only the drag's magnitude counts, so dragging either way fades alike. An offset of 0
        // gives 255 (opaque) and 0.5 gives 128.
        int alpha = 255 - (int) (Math.abs(offset) * 255);
        int color;
        // -16777216 is opaque black. Otherwise the theme color is read, and the default applies
        // when the attribute is not set.
        if (fragment.blackBackground) {
            color = -16777216;
        } else {
            Context context = fragment.getPager().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            TypedArray array = context.obtainStyledAttributes(new int[]{2130969884});
            Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");
            color = array.getColor(0, -65281);
            // TypedArray instances must be recycled after reading.
            array.recycle();
        }
        View mainView = fragment.mMainView;
        if (mainView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMainView");
            // Unreachable, because the helper above always throws. The throw tells the compiler
            // this path ends.
            throw null;
        }
        // Keeps the base color's RGB and replaces only its alpha with the drag-derived value.
        mainView.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        // The pager becomes transparent so the fading main view shows through. The chrome is set
        // GONE (8) while dragging.
        fragment.getPager().setBackgroundColor(0);
        fragment.getChromeView().setVisibility(8);
        if (fragment.isChromeEnabled()) {
            fragment.hideChrome();
        }
    }

    @Override
    public void visitClass(Name name, ClassId enumClassId, Name entryName) {
    }

    @Override
    public boolean isScaleLocked() {
        ((BaseDetailFragment) this.target).getClass();
        return false;
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView) this.target).x0;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public void visitType(Name name, ClassLiteral value) {
    }

    @Override
    public boolean isSwipeLocked() {
        ((BaseDetailFragment) this.target).getClass();
        return false;
    }

    @Override
    public Set getDescendants() {
        Set fragments = ((ManagerFragment) this.target).getDescendantFragments();
        // Managers are gathered in a set, so a manager shared by several fragments appears once.
        // Fragments without a manager are skipped.
        HashSet managers = new HashSet<>(fragments.size());
        for (ManagerFragment fragment : (Set<ManagerFragment>) fragments) {
            com.bumptech.glide.p_2 manager = fragment.requestManager;
            if (manager != null) {
                managers.add(manager);
            }
        }
        return managers;
    }

    @Override
    public Object get() {
        AppSettings settings = AppSettings.from(((ProviderModule) this.target).source);
        // A null from AppSettings.from is turned into an immediate failure, because the injection
        // graph may not receive null.
        if (settings == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return settings;
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest digest) {
        Integer integer = (Integer) value;
        if (integer != null) {
            digest.update(keyBytes);
            // The buffer holds exactly four bytes and is shared by every call on this instance, so
            // writing it is synchronized and its position is reset before each putInt.
            synchronized ((ByteBuffer) this.target) {
                ((Buffer) (ByteBuffer) this.target).position(0);
                digest.update(((ByteBuffer) this.target).putInt(integer.intValue()).array());
            }
        }
    }

    @Override
    public boolean startFling(float velocity) {
        // Zero velocity starts no fling. Any fling already running is stopped first, so the new
        // one replaces it.
        if (velocity == 0.0F) {
            return false;
        }
        stopFling();
        ((NestedScrollView) this.target).j((int) velocity);
        return true;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
        switch (this.kind) {
            case 2:
                // Kind 2 loads asset URIs and passes this instance as the fetcher factory, so
                // buildFetcher() below supplies the fetchers.
                return new AssetUriLoader((AssetManager) this.target, 0, this);
            default:
                return new UrlLoader((BoundedCache) this.target);
        }
    }

    @Override
    public float getScrollFactor() {
        // The sign is flipped relative to the view's vertical scroll factor.
        return -((NestedScrollView) this.target).getVerticalScrollFactorCompat();
    }

    @Override
    public void stopFling() {
        ((NestedScrollView) this.target).f0.abortAnimation();
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        InputStream stream = (InputStream) data;
        Class type = byte[].class;
        ArrayPool arrayPool = (ArrayPool) this.target;
        // The buffer is borrowed from the pool and is put back on every exit path below, including
        // the rethrow.
        byte[] buffer = (byte[]) arrayPool.get(type, 65536);
        boolean success = false;
        OutputStream out = null;
        failed: {
            written: {
                try {
                    try {
                        out = new FileOutputStream(file);
                        while (true) {
                            int read = stream.read(buffer);
                            if (read != -1) {
                                out.write(buffer, 0, read);
                                continue;
                            }
                            // A failure in this close is caught as an IOException and takes the
                            // false path.
                            out.close();
                            break written;
                        }
                    } catch (IOException e) {
                        if (Log.isLoggable("StreamEncoder", 3)) {
                            Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                        }
                        break failed;
                    }
                } catch (Throwable t) {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                    arrayPool.put(buffer);
                    throw t;
                }
            }
            try {
                // On the success path the stream is closed once more. Closing a FileOutputStream
                // that is already closed has no effect.
                out.close();
            } catch (IOException ignored) {
            }
            arrayPool.put(buffer);
            return true;
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
        arrayPool.put(buffer);
        return success;
    }

    @Override
    public boolean handleEmoji(CharSequence text, int start, int end, EmojiInfo info) {
        // On a match the 4 bit is set and the low two bits of state are kept, so state 2 becomes
        // 6. Returning false stops further processing; any other span returns true to continue.
        if (TextUtils.equals(text.subSequence(start, end), (String) this.target)) {
            info.state = info.state & 3 | 4;
            return false;
        }
        return true;
    }

    @Override
    public void onResponse(String appId, int status, IOException error, byte[] body, Map headers) {
        ((ResponseHandler) this.target).onResponse(appId, status, error, body, headers);
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public Object create() {
        c1 holder = (c1) this.target;
        ExecutorServiceWrapper diskCacheExecutor = (ExecutorServiceWrapper) holder.Y;
        JobListener jobListener = (JobListener) holder.e0;
        JobListener resourceListener = (JobListener) holder.f0;
        ExecutorServiceWrapper sourceExecutor = (ExecutorServiceWrapper) holder.Z;
        ExecutorServiceWrapper unlimitedExecutor = (ExecutorServiceWrapper) holder.c0;
        ExecutorServiceWrapper animationExecutor = (ExecutorServiceWrapper) holder.d0;
        Pool pool = (Pool) holder.g0;
        return new LoadJob(diskCacheExecutor, sourceExecutor, unlimitedExecutor, animationExecutor, jobListener,
                resourceListener, pool);
    }

    @Override
    public void visitEnd() {
    }

    @Override
    public void visit(Name name, Object value) {
        String key = name.asString();
        // A version is taken only when it arrives as an int array. Any other value type leaves the
        // field as it was.
        boolean isVersion = "version".equals(key);
        HeaderReader reader = (HeaderReader) this.target;
        if (isVersion) {
            if (value instanceof int[]) {
                reader.metadataVersion = (int[]) value;
            }
        } else if ("multifileClassName".equals(key)) {
            // A non-String value clears the class name to null rather than keeping an older value.
            reader.multifileClassName = value instanceof String ? (String) value : null;
        }
    }

    @Override
    public com.bumptech.glide.load.data.e_2 buildFetcher(AssetManager manager, String path) {
        return new com.bumptech.glide.load.data.j_2(manager, path, 0);
    }

    public ProtoType getType(int index) {
        return (ProtoType) ((List) this.target).get(index);
    }

    /**
     * Undoes onDrag. Swiping is enabled again, the main view and pager get opaque colors back, and
     * the chrome is restored.
     */
    @Override
    public void onCancel() {
        BaseDetailFragment fragment = (BaseDetailFragment) this.target;
        fragment.getPager().setUserInputEnabled(true);
        boolean blackBackground = fragment.blackBackground;
        int pagerColor = -16777216;
        int visible = 0;
        int mainColor;
        if (blackBackground) {
            mainColor = -16777216;
        } else {
            Context context = fragment.getPager().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            TypedArray array = context.obtainStyledAttributes(new int[]{2130969884});
            Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");
            mainColor = array.getColor(0, -65281);
            array.recycle();
        }
        View mainView = fragment.mMainView;
        if (mainView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMainView");
            throw null;
        }
        mainView.setBackgroundColor(mainColor);
        if (!fragment.blackBackground) {
            Context context = fragment.getPager().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            TypedArray array = context.obtainStyledAttributes(new int[]{2130969002});
            Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");
            pagerColor = array.getColor(0, -65281);
            array.recycle();
        }
        fragment.getPager().setBackgroundColor(pagerColor);
        View chromeView = fragment.getChromeView();
        Context context = fragment.getChromeView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The chrome stays GONE in landscape or on a black background, even after a cancelled
        // drag.
        chromeView.setVisibility(MediaUtils.isLandscape(context) || fragment.blackBackground ? 8 : visible);
        if (fragment.isChromeEnabled()) {
            fragment.showChrome();
        }
    }

    @Override
    public void onDismiss() {
        Activity activity = ((BaseDetailFragment) this.target).getActivity();
        if (activity != null) {
            activity.finishAfterTransition();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return ((androidx.appcompat.app.H_2) this.target).b.X.onMenuItemSelected(0, item);
    }

    /**
     * Parses and validates the serialized format, creates a key from it, then packs the type URL,
     * the serialized key and the key material type into a KeysetInfo. Any protobuf parse error is
     * rethrown as GeneralSecurityException.
     */
    public KeysetInfo newKeyData(com.google.crypto.tink.shaded.protobuf.h_2 serializedFormat) throws GeneralSecurityException {
        KeyTypeManager keyManager = (KeyTypeManager) this.target;
        com.google.crypto.tink.shaded.protobuf.B_2 parseError;
        failed: {
            com.google.crypto.tink.shaded.protobuf.a_2 key;
            com.google.crypto.tink.shaded.protobuf.t_2 builder;
            try {
                KeyFormatHandler formatHandler = keyManager.keyFactory();
                com.google.crypto.tink.shaded.protobuf.a_2 format = formatHandler.parseFormat(serializedFormat);
                formatHandler.validateFormat(format);
                key = (com.google.crypto.tink.shaded.protobuf.a_2) formatHandler.createKey(format);
                builder = KeysetInfo.newBuilder();
                String typeUrl = keyManager.getKeyType();
                builder.d();
                KeysetInfo.setTypeUrl((KeysetInfo) builder.Y, typeUrl);
            } catch (com.google.crypto.tink.shaded.protobuf.B_2 e) {
                parseError = e;
                break failed;
            }
            com.google.crypto.tink.shaded.protobuf.g keyBytes;
            try {
                if (false) {
                    throw (IOException) null;
                }
                int size = key.a();
                byte[] bytes = new byte[size];
                com.google.crypto.tink.shaded.protobuf.i_2 output = new com.google.crypto.tink.shaded.protobuf.i_2(size, bytes);
                key.d(output);
                // The output must be filled exactly. Any unused space means the key wrote fewer
                // bytes than its reported size.
                if (output.c - output.d != 0) {
                    throw new IllegalStateException("Did not write as much data as expected.");
                }
                keyBytes = new com.google.crypto.tink.shaded.protobuf.g(bytes);
            } catch (IOException e) {
                try {
                    if (false) {
                        throw (com.google.crypto.tink.shaded.protobuf.B_2) null;
                    }
                    throw new RuntimeException(key.b("ByteString"), e);
                } catch (com.google.crypto.tink.shaded.protobuf.B_2 e1) {
                    parseError = e1;
                    break failed;
                }
            }
            try {
                if (false) {
                    throw (com.google.crypto.tink.shaded.protobuf.B_2) null;
                }
                builder.d();
                KeysetInfo.setValue((KeysetInfo) builder.Y, keyBytes);
                KeyStatus materialType = keyManager.keyMaterialType();
                builder.d();
                KeysetInfo.setKeyStatus((KeysetInfo) builder.Y, materialType);
                return (KeysetInfo) builder.a();
            } catch (com.google.crypto.tink.shaded.protobuf.B_2 e) {
                parseError = e;
            }
        }
        throw new GeneralSecurityException("Unexpected proto", parseError);
    }

    /**
     * Pending output is flushed before the current item is released, and finished is set last.
     */
    public void finish() {
        Emitter emitter = (Emitter) this.target;
        emitter.flush();
        emitter.release(emitter.current);
        emitter.finished = true;
    }

    @Override
    public float getScale() {
        ((BaseDetailFragment) this.target).getClass();
        return 0.0F;
    }

    @Override
    public boolean isEnabled() {
        return ((BaseDetailFragment) this.target).isChromeEnabled();
    }

    @Override
    public ArrayVisitor visitArray(Name name) {
        String key = name.asString();
        // "data" and "filePartClassNames" share collector mode 0 and "strings" uses mode 1. A null
        // return means the array is ignored.
        if (!"data".equals(key) && !"filePartClassNames".equals(key)) {
            if ("strings".equals(key)) {
                return new ArrayCollector(this, 1);
            }
            return null;
        }
        return new ArrayCollector(this, 0);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 14:
                // Only kind 14 adds the fragment to the string. All other kinds use the default.
                return super.toString() + "{fragment=" + (ManagerFragment) this.target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int originalTop = insets.getSystemWindowInsetTop();
        androidx.appcompat.app.B_2 delegate = (androidx.appcompat.app.B_2) this.target;
        delegate.getClass();
        int insetTop = insets.getSystemWindowInsetTop();
        View modeView = delegate.u0;
        int visible = 0;
        int showGuard;
        if (modeView != null && modeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) delegate.u0.getLayoutParams();
            boolean shown = delegate.u0.isShown();
            // Holds whether a guard view exists, later whether the margins changed.
            int flag = 1;
            if (shown) {
                if (delegate.b1 == null) {
                    delegate.b1 = new Rect();
                    delegate.c1 = new Rect();
                }
                Rect insetsRect = delegate.b1;
                Rect localRect = delegate.c1;
                insetsRect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ViewGroup subDecor = delegate.z0;
                // From API 29 the fit computation is called directly. Older versions reach
                // computeFitSystemWindows through reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean initialized = g1.a;
                    f1_2.a(subDecor, insetsRect, localRect);
                } else {
                    // g1.a is set before the lookup. A failed lookup is therefore tried only once,
                    // and later calls see a null g1.b and skip the invoke.
                    if (!g1.a) {
                        g1.a = true;
                        try {
                            Class[] parameterTypes = {Rect.class, Rect.class};
                            if (!(g1.b = View.class.getDeclaredMethod("computeFitSystemWindows", parameterTypes)).isAccessible()) {
                                g1.b.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method fitMethod = g1.b;
                    if (fitMethod != null) {
                        try {
                            fitMethod.invoke(subDecor, insetsRect, localRect);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                int top = insetsRect.top;
                int left = insetsRect.left;
                int right = insetsRect.right;
                ViewGroup decor = delegate.z0;
                WeakHashMap tagMap = ViewCompat.tagMap;
                WindowInsetsCompat rootInsets = WindowInsetsHelper.getRootWindowInsets(decor);
                int rootLeft;
                if (rootInsets == null) {
                    rootLeft = 0;
                } else {
                    rootLeft = rootInsets.getSystemWindowInsetLeft();
                }
                int rootRight;
                if (rootInsets == null) {
                    rootRight = 0;
                } else {
                    rootRight = rootInsets.getSystemWindowInsetRight();
                }
                int marginsChanged;
                // The margins are written and the layout params reapplied only when one of them
                // differs, which avoids a needless relayout on repeated inset passes.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                        && layoutParams.rightMargin == right) {
                    marginsChanged = 0;
                } else {
                    layoutParams.topMargin = top;
                    layoutParams.leftMargin = left;
                    layoutParams.rightMargin = right;
                    marginsChanged = 1;
                }
                Context context = delegate.j0;
                // The guard view is created only once there is a positive top inset. It starts
                // GONE and its visibility is set after this block.
                if (top > 0 && delegate.B0 == null) {
                    (delegate.B0 = new View(context)).setVisibility(8);
                    // The guard spans the full width, is as tall as the new top margin and sits at
                    // the top left (51 is Gravity.TOP | Gravity.LEFT). Its side margins follow the
                    // root window insets.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51);
                    params.leftMargin = rootLeft;
                    params.rightMargin = rootRight;
                    delegate.z0.addView(delegate.B0, -1, params);
                } else {
                    View guard = delegate.B0;
                    if (guard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) guard.getLayoutParams();
                        int height = guardParams.height;
                        int topMargin = layoutParams.topMargin;
                        // The existing guard is relaid out only when its height or side margins
                        // have gone stale.
                        if (height != topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = topMargin;
                            guardParams.leftMargin = rootLeft;
                            guardParams.rightMargin = rootRight;
                            delegate.B0.setLayoutParams(guardParams);
                        }
                    }
                }
                View guard = delegate.B0;
                if (guard == null) {
                    flag = 0;
                }
                // The background is recolored only while the guard is not visible. It picks one of
                // two colors depending on the 0x2000 bit of the window's system UI visibility.
                if (flag != 0 && guard.getVisibility() != 0) {
                    View guardView = delegate.B0;
                    guardView.setBackgroundColor((guardView.getWindowSystemUiVisibility() & 0x2000) != 0
                            ? context.getColor(2131099654) : context.getColor(2131099653));
                }
                // When a guard exists and G0 is false, the top inset is consumed here and passed
                // on to children as 0.
                if (!delegate.G0 && flag != 0) {
                    insetTop = 0;
                }
                // From here on, flag means "margins changed" and decides whether the layout params
                // are reapplied.
                showGuard = flag;
                flag = marginsChanged;
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                showGuard = 0;
            } else {
                showGuard = 0;
                flag = 0;
            }
            if (flag != 0) {
                delegate.u0.setLayoutParams(layoutParams);
            }
        } else {
            showGuard = 0;
        }
        View guard = delegate.B0;
        if (guard != null) {
            // 8 is View.GONE. With no mode view, or a hidden one, any guard is hidden.
            guard.setVisibility(showGuard == 0 ? 8 : visible);
        }
        // The insets are replaced only when the top was consumed. Otherwise the incoming object
        // passes through unchanged.
        return ViewCompat.dispatchApplyWindowInsets(view, originalTop != insetTop
                ? insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), insetTop,
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom())
                : insets);
    }

    public Object runOnMain(SuspendLambda continuation) {
        DefaultDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
        Object result = CoroutineBuilders.withContext(IoDispatchers.dispatcher,
                new ShowDialogContinuation((PhotoEditorFragment) this.target, null), continuation);
        // The suspension marker must be returned as it is so the caller suspends. A completed call
        // yields Unit.
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * A nested class is found through its outer class's inner scope, recursing outward. A
     * top-level class is looked up in the first package fragment of its parent package. A class
     * with no FqName yields null.
     */
    public ClassDescriptor findClass(ReflectJavaClass javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        FqName fqName = javaClass.getFqName();
        Class declaringClass = javaClass.klass.getDeclaringClass();
        ClassDescriptor result = null;
        ReflectJavaClass outerClass;
        if (declaringClass != null) {
            outerClass = new ReflectJavaClass(declaringClass);
        } else {
            outerClass = null;
        }
        if (outerClass != null) {
            ClassDescriptor outerDescriptor = findClass(outerClass);
            MemberScope scope;
            if (outerDescriptor != null) {
                scope = outerDescriptor.getInnerScope();
            } else {
                scope = null;
            }
            ClassifierDescriptor classifier;
            if (scope != null) {
                classifier = scope.getClassifier(javaClass.getName(), LookupLocation.FROM_JAVA_LOADER);
            } else {
                classifier = null;
            }
            // A classifier that is not a class descriptor, such as a type alias, yields null.
            return classifier instanceof ClassDescriptor ? (ClassDescriptor) classifier : result;
        }
        if (fqName == null) {
            return null;
        }
        FqName parent = fqName.parent();
        JavaPackageFragment fragment = (JavaPackageFragment) SequenceUtils.firstOrNull(
                CollectionUtils.toList(((PackageFragmentProvider) this.target).getFragments(parent)));
        if (fragment != null) {
            JavaPackageScope packageScope = fragment.scope.javaScope;
            packageScope.getClass();
            result = packageScope.findClass(javaClass.getName(), javaClass);
        }
        return result;
    }

    @Override
    public void onResult(ProviderValue value) {
        ((AtomicReference) this.target).set(value);
    }

    public boolean isDebugLoggable() {
        MeasurementService service = (MeasurementService) this.target;
        // Debug logging applies only when appId is empty and the logger's tag is loggable at DEBUG
        // level (3).
        if (TextUtils.isEmpty(service.appId)) {
            MeasurementLogger logger = service.logger;
            MeasurementService.checkInitialized(logger);
            if (Log.isLoggable(logger.getLogTag(), 3)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRelease() {
        ((BaseDetailFragment) this.target).getClass();
    }

    public MultiAdapter(int kind, boolean unused) {
        this.kind = kind;
    }

    public MultiAdapter(ProtoTypeTable typeTable) {
        this.kind = 13;
        Intrinsics.checkNotNullParameter(typeTable, "typeTable");
        Iterable list = typeTable.typeList;
        // Bit 0 marks that firstNullable is set. Every type at that index or later is rebuilt as
        // nullable. With four types and firstNullable 2, types 2 and 3 become nullable and 0 and 1
        // are kept as they are.
        if ((typeTable.bitField & 1) == 1) {
            int firstNullable = typeTable.firstNullable;
            Intrinsics.checkNotNullExpressionValue(list, "getTypeList(...)");
            ArrayList arrayList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(list, 10));
            int index = 0;
            for (Object obj : list) {
                int next = index + 1;
                // The index only goes negative after int overflow, so this guards lists with more
                // than Integer.MAX_VALUE entries.
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                ProtoType type = (ProtoType) obj;
                if (index >= firstNullable) {
                    type.getClass();
                    ProtoTypeBuilder builder = ProtoType.newBuilder(type);
                    builder.bitField |= 2;
                    builder.nullable = true;
                    type = builder.build();
                    // A rebuilt type that is missing required fields stops construction instead of
                    // entering the list.
                    if (!type.isInitialized()) {
                        throw new InitializationException(11, false);
                    }
                }
                arrayList.add(type);
                index = next;
            }
            list = arrayList;
        }
        Intrinsics.checkNotNullExpressionValue(list, "run(...)");
        this.target = list;
    }

    public MultiAdapter(WorkDatabase workDatabase) {
        this.kind = 18;
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        this.target = workDatabase;
    }

    public MultiAdapter(Context context) {
        this.kind = 16;
        TransportRuntime.initialize(context.getApplicationContext());
        TransportRuntime runtime = TransportRuntime.getInstance();
        CctDestination destination = CctDestination.INSTANCE;
        runtime.getClass();
        Set encodings;
        if (destination != null) {
            encodings = Collections.unmodifiableSet(CctDestination.SUPPORTED_ENCODINGS);
        } else {
            encodings = Collections.singleton(new Encoding("proto"));
        }
        TransportBuilder builder = TransportContext.builder();
        destination.getClass();
        builder.backendName = "cct";
        String endpoint = destination.endpoint;
        String apiKey = destination.apiKey;
        // Extras are left null only when both the endpoint and the API key are null.
        builder.extras = apiKey == null && endpoint == null ? null
                : ("1$" + endpoint + "\\" + (apiKey == null ? "" : apiKey)).getBytes(Charset.forName("UTF-8"));
        TransportContext transportContext = builder.build();
        Encoding encoding = new Encoding("proto");
        Transformer transformer = new Transformer(9);
        // The "proto" encoding must be among those the destination supports, or construction
        // fails.
        if (!encodings.contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.",
                    encoding, encodings));
        }
        this.target = new TransportBuilder(transportContext, encoding, transformer, runtime);
    }

    public MultiAdapter(KeyTypeManager keyManager, Class primitiveClass) {
        this.kind = 21;
        // Void.class is accepted even when no primitive factory is registered for it.
        if (!((Map) keyManager.primitiveFactories).keySet().contains(primitiveClass) && !Void.class.equals(primitiveClass)) {
            throw new IllegalArgumentException("Given internalKeyMananger " + keyManager.toString()
                    + " does not support primitive class " + primitiveClass.getName());
        }
        this.target = keyManager;
    }

    public MultiAdapter(TaskDispatcher quirks) {
        this.kind = 12;
        this.target = (IncorrectJpegMetadataQuirk) quirks.get(IncorrectJpegMetadataQuirk.class);
    }

    /**
     * Kind 7 gets the four-byte buffer that update() writes each int into. Every other kind gets a
     * BoundedCache of size 5, which build() hands to UrlLoader by default.
     */
    public MultiAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.target = ByteBuffer.allocate(4);
                return;
            default:
                this.target = new BoundedCache(5);
                return;
        }
    }
}
