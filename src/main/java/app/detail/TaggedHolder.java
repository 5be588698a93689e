/*
 * Gathers many unrelated callbacks into one class. Each method casts target to the single type
 * that role needs, so the constructor used decides which methods may be called. Calling a method
 * whose cast does not fit the stored target throws ClassCastException. The roles include a
 * ContentInfo view, a class resolver over a package fragment, a runnable thunk, a swipe-dismiss
 * step, latch-based task listeners and a provider of a Play Core object. Others are detail and
 * album-picker UI actions, menu hover dispatch, a database opener, a no-op descriptor visitor and
 * a supertype neighbor function. Only onSuccess and toString branch on kind; the other methods
 * depend on target's runtime type alone.
 */
package app.detail;

import modifiers.Visibility;

import app.collect.MenuPopup;

import dispatch.DispatchRunnable;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.SystemClock;
import android.view.ContentInfo;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.B0_2;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.fragment.app.FragmentActivity;

import app.album.AlbumPickerFragment;
import app.cutout.toast.DetailFragment;
import app.gallery.util.MediaUtils;
import app.tasks.TaskListener;
import app.view.ViewListener;
import app.view.ViewStateHelper;
import ui.album.AlbumAdapter;
import ui.visibility.VisibilityListener;

import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;
import com.google.android.material.behavior.SwipeDismissBehavior;

import types.KotlinType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import menu.PopupHelper;
import menu.Entry;
import menu.Dispatcher;
import menu.MenuBuilder;
import menu.Result;

import inflate.MenuInflaterCompat;

import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import descriptors.Declaration;
import descriptors.Descriptor;
import descriptors.PackageFragment;
import descriptors.DescriptorVisitor;
import descriptors.DescriptorUtils;
import descriptors.VariableDescriptor;

import arguments.TypeArgument;

import state.Lifecycle;

import resources.ResourceHolder;

import gallery.dismiss.DismissHandler;

import runtime.Intrinsics;
import runtime.LambdaBase;

import quirks.QuirkRegistry;

import dbhelper.OpenHelper;
import dbconn.DatabaseConnection;

import storage.FileHandle;
import storage.FileOpener;

import clip.ClipHandler;
import clip.ClipSource;
import clip.ClipTarget;

import resolve.ClassResolver;
import resolve.ResolvedClass;

import inject.Provider;
import inject.Providers;

import actions.Action;
import actions.Callback;
import actions.Listener;

import graph.NeighborProvider;

import names.ClassId;
import names.Name;

import providers.ClassProvider;

import impl.DescriptorImpl;

import annotations.AnnotationSet;

import mapping.Mapper;

import functions.ThunkProvider;

import appcontext.ContextHolder;

import modules.ContextProvider;

import factory.CompositeFactory;

import review.ReviewAction;

import anim.AlphaUpdateListener;

import contentinfo.BasicContentInfo;
import contentinfo.PlatformContentInfo;

// Multipurpose holder: `kind` selects which role `target` plays.
public final class TaggedHolder implements ClipSource, ClipTarget, ClipHandler, ClassResolver, com.google.android.material.button.a_2, Provider, Action, DismissHandler, Lifecycle, DescriptorVisitor, VisibilityListener, B0_2, Listener, Callback, NeighborProvider, FileOpener, ViewListener, TaskListener {
    /**
     * Set once by the constructor. Values seen here include 4, 5, 13, 15, 17, 18, 20, 21, 23, 25
     * and whatever is passed to the two generic constructors.
     */
    public final int kind;
    public final Object target;

    public TaggedHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Wraps a fresh CollectionInfo as kind 23 and marks it non-hierarchical. The caller supplies
     * the row and column counts and the selection mode.
     */
    public static TaggedHolder ofCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new TaggedHolder(23, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    /**
     * Like every as* and with* method below, this returns the same instance, so chained visitor
     * calls change nothing. Some with* methods only null-check their argument first.
     */
    @Override
    public final DescriptorVisitor asError() {
        return this;
    }

    @Override
    public final DescriptorVisitor asNotNull() {
        return this;
    }

    @Override
    public final DescriptorVisitor asNullable() {
        return this;
    }

    @Override
    public final DescriptorVisitor asReturn() {
        return this;
    }

    @Override
    public final DescriptorVisitor asOriginal() {
        return this;
    }

    @Override
    public final DescriptorVisitor asCopy() {
        return this;
    }

    @Override
    public final ClipData getClip() {
        // This and the next three ContentInfo methods need target to be a ContentInfo, which the
        // kind 21 constructor stores.
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public final ResolvedClass resolveClass(ClassId classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        // Scans the declarations found under the class id's package in the target PackageFragment.
        // It returns the first non-null result from any ClassProvider, so declaration order
        // decides which provider wins, and it returns null when none resolves.
        for (Declaration last : (ArrayList<Declaration>) DescriptorUtils.findDeclarations((PackageFragment) this.target, classId.packageName)) {
            if (last instanceof ClassProvider) {
                ResolvedClass resolveClass = ((ClassProvider) last).provider.resolveClass(classId);
                if (resolveClass != null) {
                    return resolveClass;
                }
            }
        }
        return null;
    }

    /**
     * Runs the thunk stored by the ThunkProvider constructor (kind 13), discarding its result.
     */
    @Override
    public final void run() {
        ((ThunkProvider) ((LambdaBase) this.target)).invoke();
    }

    /**
     * Deliberately does nothing; the enabled state is not tracked.
     */
    @Override
    public final void setEnabled(boolean enabled) {
    }

    @Override
    public final boolean slideOut(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        // If w rejects the view, it is left untouched and false reports that nothing moved.
        if (!swipeDismissBehavior.w(view)) {
            return false;
        }
        WeakHashMap viewCache = ViewStateHelper.viewCache;
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        boolean isRtl = view.getLayoutDirection() == 1;
        int swipeDirection = swipeDismissBehavior.c0;
        // The view moves one full width left when c0 is 0 under RTL or 1 under LTR, and one width
        // right otherwise. Example: a 300 px view in LTR with c0 0 is offset by +300.
        if ((swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)) {
            view.offsetLeftAndRight(-view.getWidth());
        } else {
            view.offsetLeftAndRight(view.getWidth());
        }
        // The view is made fully transparent after moving it off its slot, and true reports that
        // it was dismissed.
        view.setAlpha(0.0f);
        return true;
    }

    /**
     * The error is ignored; the stored resource is closed either way.
     */
    @Override
    public final void closeStream(Throwable error) {
        ((ResourceHolder) this.target).close();
    }

    /**
     * Failure releases the latch just as kind 1 success does, so a thread waiting on it wakes on
     * either outcome. It needs the CountDownLatch(1) target made by the int constructor.
     */
    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        // Only kind 1 counts the latch down. Other kinds cast the result to Void and drop it, so a
        // non-Void result throws ClassCastException.
        switch (this.kind) {
            case 1:
                ((CountDownLatch) this.target).countDown();
                return;
            default:
                Void voidR = (Void) obj;
                return;
        }
    }

    @Override
    public final Object get() {
        // Used as the kind 4 provider built in the ContextHolder constructor. It creates a new
        // object from the holder's context on each call, and caching comes from the
        // Providers.cached wrapper around it.
        Context context = ((ContextHolder) ((ContextProvider) this.target).holder).context;
        return new com.google.android.play.core.appupdate.d_2(context);
    }

    @Override
    public final void onAlbumSelected(View view, int position) {
        // Needs an AlbumPickerFragment target. Unset adapter, arrow or title views throw
        // uninitialized-property exceptions, while a null item at the position is silently
        // ignored.
        AlbumPickerFragment albumPickerFragment = (AlbumPickerFragment) this.target;
        AlbumAdapter albumAdapter = albumPickerFragment.albumAdapter;
        if (albumAdapter != null) {
            AlbumItem item = albumAdapter.getItem(position);
            if (item != null) {
                // The album is stored and the grid refreshed before the arrow, card and title are
                // updated, so the grid already shows the chosen album while the card collapses.
                albumPickerFragment.currentAlbum = item;
                albumPickerFragment.updateMediaGrid();
                ImageView imageView = albumPickerFragment.upDownImage;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mUpDownImg");
                    throw null;
                }
                imageView.setSelected(false);
                albumPickerFragment.animateAlbumCard(false);
                Context context = albumPickerFragment.q();
                // The title is set only when q returns non-null; otherwise the text keeps its old
                // value.
                if (context != null) {
                    TextView textView = albumPickerFragment.popupText;
                    if (textView != null) {
                        textView.setText(item.getTitle(context));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mPopupText");
                        throw null;
                    }
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
            throw null;
        }
    }

    @Override
    public final void onEditClick() {
        DetailFragment detailFragment = (DetailFragment) this.target;
        // Does nothing when the detail fragment has no current item; otherwise it hands that item
        // to MediaUtils.bindMediaItem.
        MediaItem currentItem = detailFragment.getCurrentItem();
        if (currentItem != null) {
            BaseBundle bundle = detailFragment.extras;
            if (bundle != null) {
                bundle.getInt("key-editor_code");
            }

            MediaUtils.bindMediaItem(detailFragment, currentItem);
        }
    }

    /**
     * Hiding needs no action; only onShow does work.
     */
    @Override
    public final void onHide() {
    }

    @Override
    public final void onShow() {
        ((IDPhotoItemFragment) this.target).shareImageFile();
    }

    @Override
    public final void requestReview() {
        DetailFragment detailFragment = (DetailFragment) this.target;
        // Without a context nothing is requested. The callback given to c_2.R is a ReviewAction of
        // kind 6 bound to the same fragment.
        Context context = detailFragment.q();
        if (context != null) {
            com.google.android.play.core.appupdate.c_2.R(context, new ReviewAction(6, detailFragment));
        }
    }

    @Override
    public final void share() {
        DetailFragment detailFragment = (DetailFragment) this.target;
        Context context = detailFragment.q();
        // Sharing needs both a context, to build the item's Uri, and a current item. If either is
        // missing, the call does nothing.
        if (context != null) {
            MediaItem currentItem = detailFragment.getCurrentItem();
            if (currentItem != null) {
                MediaUtils.shareMedia(detailFragment, currentItem.getUri(context), currentItem.mimeType);
            }
        }
    }

    @Override
    public final void showMenu(View view) {
        DetailFragment detailFragment = (DetailFragment) this.target;
        // If o returns null no popup is built.
        FragmentActivity hostActivity = detailFragment.o();
        if (hostActivity != null) {
            ContextThemeWrapper createThemedContext = MediaUtils.createThemedContext(hostActivity);
            MenuPopup menuPopup = new MenuPopup(createThemedContext, view);
            MenuBuilder menu = (MenuBuilder) menuPopup.menu;
            // fileSourceType 0 inflates the first menu resource, and every other value inflates
            // the second.
            if (detailFragment.fileSourceType == 0) {
                new MenuInflaterCompat(createThemedContext).inflate(2131623937, menu);
            } else {
                new MenuInflaterCompat(createThemedContext).inflate(2131623940, menu);
            }
            // The listener is attached before showing, so the first item click already reaches the
            // fragment's toolbar callback.
            menuPopup.listener = detailFragment.toolbarCallback;
            PopupHelper helper = (PopupHelper) menuPopup.helper;
            // An already-visible popup is left alone, and showing one without an anchor throws
            // IllegalStateException.
            if (!helper.isShowing()) {
                if (helper.anchor != null) {
                    helper.show(0, 0, false, false);
                } else {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
            }
        }
    }

    @Override
    public final FileHandle openFile(String fileName) {
        // The file name is only null-checked. Each call wraps the open helper's database in a new
        // DatabaseConnection, whatever the name.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        return new DatabaseConnection(((OpenHelper) this.target).getDatabase());
    }

    @Override
    public Descriptor getType() {
        // Returns the stored target, which must be a DescriptorImpl.
        return (DescriptorImpl) this.target;
    }

    // Posts the next entry's runnable 200 ms after an item is hovered.
    @Override
    public final void d(MenuBuilder menuBuilder, Result result) {
        Dispatcher dispatcher = (Dispatcher) this.target;
        // A null token removes every pending callback and message on the handler, so at most one
        // delayed dispatch is pending at a time.
        dispatcher.handler.removeCallbacksAndMessages((Object) null);
        ArrayList arrayList = dispatcher.entries;
        int size = arrayList.size();
        int index = 0;
        // A linear search finds the entry whose token is this menu. When none matches, index
        // becomes -1 and nothing is posted.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menuBuilder == ((Entry) arrayList.get(index)).token) {
                break;
            } else {
                index++;
            }
        }
        if (index != -1) {
            int nextIndex = index + 1;
            // The runnable gets the following entry, or null when the match is last. Example: 3
            // entries matched at 2 gives nextIndex 3 and null. The menu is the token so t can
            // cancel just this post.
            dispatcher.handler.postAtTime(new DispatchRunnable(this, nextIndex < arrayList.size() ? (Entry) arrayList.get(nextIndex) : null, result, menuBuilder, 4), menuBuilder, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public final void t(MenuBuilder menuBuilder, Result result) {
        ((Dispatcher) this.target).handler.removeCallbacksAndMessages(menuBuilder);
    }

    @Override
    public String toString() {
        // Only kind 21 formats the wrapped ContentInfo; every other kind uses Object's default
        // form.
        switch (this.kind) {
            case 21:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final DescriptorVisitor withAnnotations(AnnotationSet additionalAnnotations) {
        Intrinsics.checkNotNullParameter(additionalAnnotations, "additionalAnnotations");
        return this;
    }

    @Override
    public final DescriptorVisitor withKind(int kind) {
        // The kind is only passed with its name to m for checking; the instance is returned
        // unchanged.
        androidx.fragment.app.p_2.m(kind, "kind");
        return this;
    }

    @Override
    public final DescriptorVisitor withList(List list) {
        return this;
    }

    @Override
    public final DescriptorVisitor withName(Name name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this;
    }

    @Override
    public final DescriptorVisitor withNullable() {
        return this;
    }

    @Override
    public final DescriptorVisitor withOwner(ClassDescriptor owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        return this;
    }

    @Override
    public final DescriptorVisitor withType(KotlinType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return this;
    }

    @Override
    public final DescriptorVisitor withTypeArgument(TypeArgument typeArgument) {
        return this;
    }

    @Override
    public final DescriptorVisitor withVariable(VariableDescriptor variableDescriptor) {
        return this;
    }

    @Override
    public final DescriptorVisitor withVisibility(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        return this;
    }

    @Override
    public final Iterable getSupertypes(Object obj) {
        boolean isClass;
        // Each supertype's classifier is reduced to its original. Anything that is not a
        // ClassDescriptor is dropped, and the rest are passed through the target Mapper.
        Iterable supertypes = ((ClassDescriptor) obj).getTypeConstructor().getSupertypes();
        Intrinsics.checkNotNullExpressionValue(supertypes, "getSupertypes(...)");
        ArrayList arrayList = new ArrayList();

        for (KotlinType type : (Iterable<KotlinType>) supertypes) {
            ClassifierDescriptor classifier = type.getConstructor().getDescriptor();
            ClassifierDescriptor original = classifier != null ? classifier.getOriginal() : null;
            if (original instanceof ClassDescriptor) {
                isClass = true;
            } else {
                isClass = false;
            }
            if (!isClass) {
                original = null;
            }
            ClassDescriptor classDescriptor = (ClassDescriptor) original;
            if (classDescriptor != null) {
                ClassDescriptor mapped = ((Mapper) this.target).map(classDescriptor);
                // When the mapper has no mapping, the unmapped class descriptor is kept, so a
                // supertype is never lost for lack of a mapping.
                if (mapped == null) {
                    mapped = classDescriptor;
                }
                if (mapped != null) {
                    arrayList.add(mapped);
                }
            }
        }
        return arrayList;
    }

    /**
     * Builds a chain of cached providers in dependency order, each wrapping earlier ones. The kind
     * 4 holder made here serves get() from the shared context provider. The final cached provider
     * becomes target.
     */
    public TaggedHolder(ContextHolder holder) {
        this.kind = 5;
        ContextProvider contextProvider = new ContextProvider(holder);
        Provider factoryProvider = Providers.cached(new ProviderFactory(2, contextProvider));
        Provider compositeProvider = Providers.cached(new CompositeFactory(contextProvider, factoryProvider, 19, false));
        Provider appUpdateProvider = Providers.cached(new TaggedHolder(4, contextProvider));
        Provider managerProvider = Providers.cached(new MenuPopup(compositeProvider, appUpdateProvider, contextProvider, 10));
        this.target = Providers.cached(new androidx.viewpager2.widget.j_2(5, managerProvider));
    }

    public TaggedHolder(int kind) {
        this.kind = kind;
        // Kind 15 holds a new HashSet and kind 17 a bare Object. Kind 20 holds whatever the quirk
        // registry maps to ExtraCroppingQuirk. Every other kind gets a CountDownLatch of count 1
        // for the latch listeners.
        switch (kind) {
            case 15:
                {
                    HashSet set = new HashSet<>();
                    this.target = set;
                    return;
                }
            case 17:
                this.target = new Object();
                return;
            case 20:
                {
                    ExtraCroppingQuirk quirk = (ExtraCroppingQuirk) QuirkRegistry.quirks.get(ExtraCroppingQuirk.class);
                    this.target = quirk;
                    return;
                }
            default:
                this.target = new CountDownLatch(1);
                return;
        }
    }

    public TaggedHolder(OpenHelper openHelper) {
        // Kind 18 serves openFile. The helper is rejected if null, before it is stored.
        this.kind = 18;
        Intrinsics.checkNotNullParameter(openHelper, "openHelper");
        this.target = openHelper;
    }

    public TaggedHolder(ThunkProvider thunk) {
        // Kind 13 serves run(). The thunk must also be a LambdaBase, or the cast throws.
        this.kind = 13;
        this.target = (LambdaBase) thunk;
    }

    public TaggedHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 25;
        // From SDK 25 the platform-backed PlatformContentInfo is built. Older devices get a
        // BasicContentInfo with the three values copied into its fields.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new PlatformContentInfo(contentUri, description, linkUri);
        } else {
            BasicContentInfo info = new BasicContentInfo();
            info.contentUri = contentUri;
            info.description = description;
            info.linkUri = linkUri;
            this.target = info;
        }
    }

    public TaggedHolder(ContentInfo info) {
        // Kind 21 serves the ContentInfo methods and the ContentInfoCompat toString.
        this.kind = 21;
        // null check
        info.getClass();
        this.target = info;
    }
}
