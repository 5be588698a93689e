/*
 * Serves as one adapter object for many unrelated callback and factory interfaces, where the kind
 * set at construction and the single target object decide which behaviour an instance is meant
 * for. Most interface methods cast target straight to the type they need without checking kind, so
 * a method is only usable on an instance built with a matching target; any other pairing fails
 * with a ClassCastException. Only createLoader and toString branch on kind themselves. readKeyset
 * builds a kind-15 instance holding a decrypted keyset, and getPrimitive and toString then read
 * that keyset from target. Other constructors prepare the target for the pool, loader,
 * byte-reading and thread-pool behaviours.
 */
package app.adapter3;

import app.R;

import app.callbacks.CallbackAdapter;

import app.observer.DataObserver;

import app.loader.ConfiguredLoader;
import app.loader.DataLoader;
import app.loader.LoaderConfig;
import app.loader.LoaderFactory;
import app.loader.MultiLoaderFactory;
import app.loader.ResourceLoader;
import app.loader.UriFetcherFactory;
import app.loader.UriLoader;

import app.files.FileOperation;
import app.files.FileResultListener;

import app.provider.ValueProvider;

import app.splitinstall.ElementParser;
import app.splitinstall.SplitInstallConfigParser;

import app.installerrors.ErrorCodes;

import app.collect.ValueHolder;

import app.primitives.KeysetUtil;
import app.primitives.PrefixKey;
import app.primitives.Prefixes;
import app.primitives.PrimitiveEntry;
import app.primitives.PrimitiveRegistry;
import app.primitives.PrimitiveWrapper;

import app.component.Component;
import app.component.ComponentHub;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.A_2;
import androidx.lifecycle.j0_2;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter2.DetailVideoFragment;
import app.adapter2.RenameAction;

import app.detail.DetailFragment;

import com.fenvaro.aicutoutlib.SolsaRexLibraryActivity;
import com.fenvaro.cutout.model.CutoutParameter;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.gson.internal.ObjectConstructor;

import crypto.format.EncryptedKeyset;
import crypto.format.KeyMaterialType;
import crypto.format.KeyStatusType;
import crypto.format.Keyset;
import crypto.format.KeysetKey;
import crypto.format.OutputPrefixType;

import java.io.CharConversionException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipInputStream;

import app.menu.ActionCallback;
import app.menu.MenuHost;

import app.gallery.load.SaveMediaJob;
import app.gallery.load.UriViewModel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import coroutine.core.CoroutineBuilders;

import app.view.InsetsImpl;
import app.view.InsetsListener;
import app.view.ViewInsets;
import app.view.ViewSupport;

import app.accessibility.ViewCommand;

import app.futures.AsyncFunction;
import app.futures.FutureUtils;

import app.supply.ValueSupplier;

import app.cutout.CutoutListener;

import app.cutoutui.CutoutDismissListener;

import app.listeners.MediaItemListener;

import app.content.ContextValue;

import app.concurrent.PendingResult;

import app.function.Mapper;

import app.gallery.util.MediaUtils;

import app.reflect.Reflection;

import app.common.FileCollector;
import app.common.KeysetSource;
import app.common.PagerHost;

import app.cipher.Decrypter;

import app.consumer.ValueConsumer;

import app.gif.HeaderParser;

import gallery.BaseGalleryFragment;
import app.media.AbstractMediaItem;

import app.events.EventDispatcher;

import app.selection.SelectionEvent;

import app.layout.ChildLayoutParams;

import app.log.Logger;

import app.util.Utils;

import emoji.widget.EmojiTextViewDelegate;

import app.threads.WorkerThreadFactory;

/**
 * Both fields are final, so an instance never changes behaviour after construction. A caller must
 * pick the constructor, or the kind and target pair, that matches the interface method it will
 * call.
 */
public final class MultiAdapter
        implements DataObserver,
        LoaderFactory,
        UriFetcherFactory,
        AsyncFunction,
        FileResultListener,
        ValueProvider,
        ElementParser,
        ValueSupplier,
        androidx.appcompat.app.b_2,
        ActionCallback,
        ViewCommand,
        CutoutListener,
        CutoutDismissListener,
        ObjectConstructor,
        MediaItemListener,
        InsetsListener {
    // Selects which of the behaviours below this instance serves
    public final int kind;

    /**
     * Holds the object every behaviour delegates to. Its runtime type must match the cast in
     * whichever method is invoked.
     */
    public final Object target;


    /**
     * Stores the pair as given. The caller is responsible for choosing a target whose type matches
     * the methods that kind will be used for.
     */
    public MultiAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Creates a kind-1 instance. provide() reads its value back out of the wrapped ContextValue.
     */
    public MultiAdapter(Context context){
        kind = 1;
        this.target = new ContextValue(context);

    }

    /**
     * Creates a kind-7 instance over a big-endian ByteBuffer backed by the given array, with
     * position 0 and the given limit, for use by getShort. For example, a 10-byte array with limit
     * 6 gives remaining() of 6. A limit larger than the array length makes ByteBuffer throw
     * IllegalArgumentException.
     */
    public MultiAdapter(int limit, byte[] bytes) {
        this.kind = 7;
        this.target = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes)
                .order(ByteOrder.BIG_ENDIAN))
                .limit(limit);
    }

    /**
     * Works like the two-argument constructor, but the target comes first and the kind second.
     */
    public MultiAdapter(Object target, int kind, Object containingClass) {
        this.kind = kind;
        this.target = target;

    }

    /**
     * Creates a kind-10 instance whose target is an EmojiTextViewDelegate wrapping the given view.
     */
    public MultiAdapter(TextView view){
        kind = 10;
        target = new EmojiTextViewDelegate(view);
    }

    /**
     * Kind 11 gets an empty deque, which release() uses as a pool. Any other kind gets a
     * LoaderConfig(7). Calling this with 3, for example, yields the target that createLoader's
     * case 3 expects.
     */
    public MultiAdapter(int kind){
        this.kind = kind;
        switch (kind){
            case 11:
                char[] chars = Utils.CHAR_TABLE;
                target = new ArrayDeque<>(0);
                break;
            default:
                target = new LoaderConfig(7);
                break;
        }
    }

    /**
     * Gives a kind-13 pool that starts with no threads, has no upper bound and retires threads
     * idle for 60 seconds. Because a SynchronousQueue stores nothing, each submitted task goes to
     * an idle thread or to a new thread made by the given factory.
     */
    public MultiAdapter(WorkerThreadFactory threadFactory){
        kind = 13;
        target = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                threadFactory);
    }

    /**
     * Reads ciphertext from the source, parses it as an EncryptedKeyset, decrypts the inner bytes
     * and parses them as a Keyset, then returns a kind-15 instance holding it. A parse failure on
     * the outer message escapes as InvalidProtocolBufferException, because only the inner parse is
     * inside the try block.
     */
    public static final MultiAdapter readKeyset(KeysetSource source, Decrypter decrypter)
            throws InvalidProtocolBufferException, CharConversionException, FileNotFoundException,
            GeneralSecurityException {
        EncryptedKeyset encryptedKeyset =
                EncryptedKeyset.parseFrom(source.readEncrypted(), ExtensionRegistryLite.getEmptyRegistry());
        // Rejects empty ciphertext before the decrypter is called at all.
        if (encryptedKeyset.getEncryptedKeyset().size() == 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        Keyset keyset;
        try {
            // The decrypter receives an empty byte array as its second argument. Decryption must
            // use the same second argument the bytes were produced with.
            keyset = Keyset.parseFrom(
                    decrypter.decrypt(encryptedKeyset.getEncryptedKeyset().n(), new byte[0]),
                    ExtensionRegistryLite.getEmptyRegistry());
            // This GeneralSecurityException is not caught by the catch clause below, so it reaches
            // the caller with its own message.
            if (keyset.getKeyCount() <= 0) {
                throw new GeneralSecurityException("empty keyset");
            }
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("invalid keyset, corrupted key material");
        }
        return new MultiAdapter(15, keyset);
    }


    /**
     * Forwards the value to the ValueConsumer held in target.
     */
    @Override
    public void accept(Object o) {
        ((ValueConsumer) target).accept(o);
    }


    /**
     * Returns the field held by the ContextValue that the Context constructor stored.
     */
    @Override
    public Object provide() {
        return ((ContextValue)target).kind;
    }


    /**
     * Runs the Mapper synchronously on the calling thread and wraps its result as an
     * already-available PendingResult. An exception thrown by the mapper reaches the caller
     * directly, because it is raised before the result is built.
     */
    @Override
    public PendingResult apply(Object input) {
        return FutureUtils.immediate(((Mapper) target).apply(input));
    }


    /**
     * Builds a fetcher over the ContentResolver in target for the given uri. This is the factory
     * that the default branch of createLoader passes to UriLoader.
     */
    @Override
    public com.bumptech.glide.load.data.e_2 createUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2(
                (ContentResolver) target,
                uri,
                1
        );
    }



    /**
     * The delegate's E() runs before n0 is read. When n0 is null, the mode is dropped silently.
     */
    @Override
    public void m(int mode) {
        androidx.appcompat.app.B_2 delegate = (androidx.appcompat.app.B_2) target;
        delegate.E();
        androidx.appcompat.app.a_2 actionBar = delegate.n0;
        if (actionBar != null) {
            actionBar.n(mode);
        }
    }


    @Override
    public void onActionModeDestroyed(MenuHost menu) {

    }


    /**
     * Every reported file lands in the collector's set, and a set ignores a file reported twice.
     * The shared success flag is only ever cleared here and never set back, so one failure marks
     * the whole batch as failed.
     */
    @Override
    public void onFileResult(FileOperation operation, File file, boolean succeeded) {
        FileCollector collector = (FileCollector) target;
        ((HashSet) collector.files).add(file);
        if (!succeeded) {
            ((AtomicBoolean) collector.success).set(false);
        }
    }


    /**
     * Validates the keyset held in target, builds a set of per-key primitives grouped by output
     * prefix with the primary recorded, and lets the registered wrapper for primitiveClass combine
     * them into one returned object.
     */
    public Object getPrimitive(Class primitiveClass) throws GeneralSecurityException {
        PrimitiveWrapper wrapper = (PrimitiveWrapper) PrimitiveRegistry.WRAPPERS.get(primitiveClass);
        Class inputClass;
        // A missing wrapper and a wrapper with no input class both give the same "No wrapper
        // found" error.
        if (wrapper == null) {
            inputClass = null;
        } else {
            inputClass = wrapper.getInputClass();
        }
        if (inputClass == null) {
            throw new GeneralSecurityException("No wrapper found for ".concat(primitiveClass.getName()));
        }

        int marker = KeysetUtil.MARKER;
        Keyset keysetProto = (Keyset) target;

        // Validate the keyset before building the primitive set
        int primaryKeyId = keysetProto.getPrimaryKeyId();
        Iterator iterator = keysetProto.getKeyList().iterator();
        boolean allPublicKeys = true;
        int enabledKeyCount = 0;
        boolean hasPrimaryKey = false;
        KeyStatusType enabled = KeyStatusType.ENABLED;
        while (iterator.hasNext()) {
            KeysetKey protoKey = (KeysetKey) iterator.next();
            if (protoKey.getStatus() != enabled) {
                continue;
            }
            if (!protoKey.hasKeyData()) {
                throw new GeneralSecurityException(
                        String.format("key %d has no key data", Integer.valueOf(protoKey.getKeyId())));
            }
            if (protoKey.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException(
                        String.format("key %d has unknown prefix", Integer.valueOf(protoKey.getKeyId())));
            }
            if (protoKey.getStatus() == KeyStatusType.UNKNOWN_STATUS) {
                throw new GeneralSecurityException(
                        String.format("key %d has unknown status", Integer.valueOf(protoKey.getKeyId())));
            }
            // Two enabled keys sharing the primary id are rejected. For example, with primary 7
            // and two enabled keys both with id 7, the second one throws.
            if (protoKey.getKeyId() == primaryKeyId) {
                if (hasPrimaryKey) {
                    throw new GeneralSecurityException("keyset contains multiple primary keys");
                }
                hasPrimaryKey = true;
            }
            // A single enabled key that is not public-key material makes a primary key mandatory
            // below.
            if (protoKey.getKeyData().getKeyMaterialType() != KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublicKeys = false;
            }
            enabledKeyCount++;
        }
        if (enabledKeyCount == 0) {
            throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
        }
        // A missing primary is tolerated only when every enabled key is ASYMMETRIC_PUBLIC. For
        // example, a lone enabled public key with primary id 99 absent still passes.
        if (!hasPrimaryKey && !allPublicKeys) {
            throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
        }

        // The holder's value is the input class, which is checked against the wrapper again before
        // wrapping.
        ValueHolder primitivesSet = new ValueHolder(inputClass);
        for (KeysetKey protoKey : (List<KeysetKey>) keysetProto.getKeyList()) {
            if (protoKey.getStatus() == enabled) {
                // The registry turns each enabled key's type URL and serialized value into a
                // primitive of the input class.
                Object keyData = PrimitiveRegistry.getPrimitive(
                        protoKey.getKeyData().getTypeUrl(),
                        protoKey.getKeyData().getValue(),
                        inputClass);
                if (protoKey.getStatus() != enabled) {
                    throw new GeneralSecurityException("only ENABLED key is allowed");
                }
                byte[] prefix;
                // Chooses the prefix by enum ordinal. Ordinal 1 gives byte 1 followed by the
                // big-endian key id, so key id 258 gives 01 00 00 01 02. Ordinals 2 and 4 give the
                // same layout with a leading 0, ordinal 3 gives the empty prefix, and any other
                // ordinal throws.
                switch (protoKey.getOutputPrefixType().ordinal()) {
                    case 1:
                        prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(protoKey.getKeyId()).array();
                        break;
                    case 2:
                    case 4:
                        prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(protoKey.getKeyId()).array();
                        break;
                    case 3:
                        prefix = Prefixes.EMPTY_PREFIX;
                        break;
                    default:
                        throw new GeneralSecurityException("unknown output prefix type");
                }
                PrimitiveEntry entry = new PrimitiveEntry(
                        keyData,
                        prefix,
                        protoKey.getStatus(),
                        protoKey.getOutputPrefixType());
                ArrayList list = new ArrayList<>();
                list.add(entry);
                // Entries are grouped under their prefix identifier. put returns the list already
                // stored there, if any. Keys sharing a prefix accumulate in insertion order
                // through a fresh merged list, because each stored list is unmodifiable.
                PrefixKey prefixKey = new PrefixKey(entry.getIdentifier());
                ConcurrentHashMap entries = (ConcurrentHashMap) primitivesSet.entries;
                List previous = (List) entries.put(prefixKey, Collections.unmodifiableList(list));
                if (previous != null) {
                    ArrayList merged = new ArrayList<>();
                    merged.addAll(previous);
                    merged.add(entry);
                    entries.put(prefixKey, Collections.unmodifiableList(merged));
                }

                // The entry for the primary id becomes the set's primary. It was inserted just
                // above, so the lookup by its prefix finds it.
                if (protoKey.getKeyId() == keysetProto.getPrimaryKeyId()) {
                    if (entry.status != enabled) {
                        throw new IllegalArgumentException("the primary entry has to be ENABLED");
                    }
                    if (primitivesSet.findByPrefix(entry.getIdentifier()).isEmpty()) {
                        throw new IllegalArgumentException("the primary entry cannot be set to an entry which is not held by this primitive set");
                    }
                    primitivesSet.primary = entry;
                }
            }
        }

        // The wrapper is looked up again, and its input class must equal the class the set was
        // built for before wrap turns the set into the returned primitive.
        PrimitiveWrapper setWrapper = (PrimitiveWrapper) PrimitiveRegistry.WRAPPERS.get(primitiveClass);
        Class setClass = (Class) primitivesSet.value;
        if (setWrapper == null) {
            throw new GeneralSecurityException("No wrapper found for ".concat(setClass.getName()));
        }
        if (!setWrapper.getInputClass().equals(setClass)) {
            throw new GeneralSecurityException("Wrong input primitive class, expected "
                    + setWrapper.getInputClass() + ", got " + setClass);
        }
        return setWrapper.wrap(primitivesSet);
    }




    /**
     * Reads a big-endian short at an absolute index and returns -1 when fewer than 2 bytes are
     * left. With position 0 and limit 6, index 4 reads bytes 4 and 5, while index 5 returns -1.
     * Bytes FF FF also read as -1.
     */
    public short getShort(int indexInBuffer) {
        ByteBuffer buffer = (ByteBuffer) target;
        return buffer.remaining() - indexInBuffer >= 2
                ? buffer.getShort(indexInBuffer)
                : (short) -1;
    }


    /**
     * The position comes from the view passed in, but the move is applied to the host's pager,
     * with smooth scrolling, only while its t0 flag is set. The method reports success even when
     * nothing moved.
     */
    @Override
    public boolean perform(View view) {
        ViewPager2 pager = ((ViewPager2)view);

        int position = pager.getCurrentItem();
        int next = position + 1;
        ViewPager2 main_pager = (ViewPager2) ((PagerHost) target).pager;

        if (main_pager.t0) {
            main_pager.c(next, true);
        }

        return true;
    }

    /**
     * Passing null as the argument array makes the reflective call use zero arguments.
     * Instantiation and constructor failures become RuntimeExceptions; for the latter, the
     * constructor's own exception is attached as the cause. An access failure is treated as
     * impossible, so the constructor must already be accessible.
     */
    @Override
    public Object construct() {
        Constructor constructor = (Constructor) target;

        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            throw new RuntimeException("Failed to invoke " + constructor + " with no args",
                    targetException);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }


    @Override
    public Context q() {
        return  ((androidx.appcompat.app.B_2) target).B();
    }

    /**
     * Logs the error under a fixed tag and does not rethrow, so the error stops here.
     */
    @Override
    public void onError(Throwable e) {
        com.bumptech.glide.d_2.n(
                "ObserverToConsumerAdapter", "Unexpected error in Observable", e);
    }

    /**
     * target holds a ValueHolder whose value is the callback. Callback kind 17 works on a
     * DetailVideoFragment, and any other kind works on a DetailFragment. Each branch returns
     * false, whether or not the item id was handled.
     */
    @Override
    public boolean onActionItemClicked(MenuHost menu, MenuItem item) {
        CallbackAdapter callback = (CallbackAdapter) ((ValueHolder) target).value;
        if (callback == null) return false;

        switch (callback.kind) {

            case 17:
                DetailVideoFragment fragment = (DetailVideoFragment) callback.applicationInterceptorCallback;
                MediaItem item_ = fragment.getCurrentMediaItem();
                if (item_ == null) return false;

                // A null menu item leaves the id null, so every comparison fails and the method
                // returns false.
                Integer itemId = item != null ? item.getItemId() : null;
                // The ids are tried in the order share, info, rename and convert. The share id
                // reaches setAsWallpaper at the end of this branch.
                if (itemId == null || itemId != R.id.share) {
                    if (itemId == null || itemId != R.id.info) {
                        if (itemId == null || itemId != R.id.rename) {
                            if (itemId == null || itemId != R.id.convert) {
                                return false;
                            }

                            A_2 hostAct = fragment.getHostActivity();
                            if (hostAct != null) {
                                MediaUtils.showItemDialog(hostAct, item_);
                            }
                            return false;
                        }

                        // A rename dialog is opened only when a host context is available. Its
                        // RenameAction is built with 0 here and with 1 in the default branch.
                        Context ctx = fragment.getHostContext();
                        if (ctx != null) {
                            com.google.android.play.core.appupdate.c_2.S(ctx, item_,
                                    new RenameAction(fragment, item_, 0));
                        }
                        return false;
                    }

                    // The info dialog gets the item under "media_item" and is shown with its
                    // simple class name as the fragment tag.
                    app.dialog.PhotoInfoDialogFragment dialog = new app.dialog.PhotoInfoDialogFragment();
                    Bundle args = new Bundle();
                    args.putParcelable("media_item", item_);
                    dialog.setArguments(args);

                    dialog.show(fragment.getFragmentManager(),
                            Reflection.factory.classOf(app.dialog.PhotoInfoDialogFragment.class).getSimpleName());
                    return false;
                }

                MediaUtils.setAsWallpaper(fragment, item_);
                return false;

            default:
                DetailFragment detailFragment = (DetailFragment) callback.applicationInterceptorCallback;
                MediaItem item1 = detailFragment.getCurrentMediaItem();
                if (item1 == null) return false;

                Integer id1 = item != null ? item.getItemId() : null;
                if (id1 == null || id1 != R.id.share) {
                    if (id1 == null || id1 != R.id.info) {
                        if (id1 == null || id1 != R.id.rename) {
                            if (id1 == null || id1 != R.id.convert) {
                                // Only the default branch handles the save id. The other menu ids
                                // behave as in the kind-17 branch.
                                if (id1 == null || id1 != R.id.save) {
                                    return false;
                                }

                                // Missing fragment arguments mean the save path is null.
                                String path = detailFragment.args != null ? detailFragment.args.getString("key-save-path") : null;
                                UriViewModel viewModel =
                                        (UriViewModel) detailFragment.viewModel.getValue();

                                // The save runs as a launched job, so this method returns before
                                // the save finishes.
                                CoroutineBuilders.launch(j0_2.h(viewModel), null, null,
                                        new SaveMediaJob(viewModel, item1, path,
                                                detailFragment.fileSourceCallback,
                                                null),
                                        3);
                                return false;
                            }

                            A_2 activity = detailFragment.getHostActivity();
                            if (activity != null) {
                                MediaUtils.showItemDialog(activity, item1);
                            }
                            return false;
                        }

                        Context ctx = detailFragment.getHostContext();
                        if (ctx != null) {
                            com.google.android.play.core.appupdate.c_2.S(ctx, item1,
                                    new RenameAction(detailFragment, item1, 1));
                        }
                        return false;
                    }

                    app.dialog.PhotoInfoDialogFragment dlg = new app.dialog.PhotoInfoDialogFragment();
                    Bundle args = new Bundle();
                    args.putParcelable("media_item", item1);
                    dlg.setArguments(args);

                    dlg.show(detailFragment.getFragmentManager(),
                            Reflection.factory.classOf(app.dialog.PhotoInfoDialogFragment.class).getSimpleName());
                    return false;
                }

                MediaUtils.setAsWallpaper(detailFragment, item1);
                return false;
        }
    }
    /**
     * Copies p0 and k0 onto the currently shown item only when its h0 matches the incoming item's.
     * Other items are ignored.
     */
    @Override
    public void updateMediaItem(MediaItem mediaItem) {

        DetailFragment fragment = (DetailFragment) target;

        MediaItem item = fragment.getCurrentMediaItem();
        if (item != null && item.h0 == mediaItem.h0) {
            item.p0 = mediaItem.p0;
            item.k0 = mediaItem.k0;
        }

    }

    @Override
    public void onCutoutStart() {
        int saveType = SolsaRexLibraryActivity.k0;
    }

    /**
     * Finishes the activity held in target when the cutout screen is dismissed.
     */
    @Override
    public void onCutoutDismiss() {
        int saveType = SolsaRexLibraryActivity.k0;

        SolsaRexLibraryActivity activity=  (SolsaRexLibraryActivity) this.target;
        activity.finish();
    }

    @Override
    public void onCutoutPreview(Bitmap bitmap, CutoutParameter parameter) {

    }

    @Override
    public void onCutoutDone(Bitmap bitmap, CutoutParameter parameter) {
        int saveType = SolsaRexLibraryActivity.k0;
    }

    @Override
    public void onCutoutCancel() {
        int saveType = SolsaRexLibraryActivity.k0;
    }


    /**
     * Kind 3 wraps the LoaderConfig in target. Kind 4 pairs the Resources in target with a
     * Uri-to-ParcelFileDescriptor loader taken from the multi factory. Any other kind hands this
     * instance to UriLoader as its fetcher factory, so target must then be a ContentResolver for
     * createUriFetcher.
     */
    @Override
    public DataLoader createLoader(MultiLoaderFactory multiFactory) {
        switch (kind){
            case 3:
                LoaderConfig config = (LoaderConfig) target;
                return new ConfiguredLoader(1, config);
            case 4:
                DataLoader uriLoader = multiFactory.build(Uri.class, ParcelFileDescriptor.class);
                Resources res = (Resources) target;
                return new ResourceLoader(res, uriLoader);
            default:
                return new UriLoader(this);
        }
    }

    /**
     * Reads the current element's attributes, maps the error-code name to its number and records
     * it for the module. For a repeated attribute, the last one wins. A missing attribute raises
     * an XmlPullParserException carrying the parser position, and an unknown code name raises
     * IllegalArgumentException.
     */
    @Override
    public void parseError() throws IOException, XmlPullParserException {

        String module = null;
        String errorCodeString = null;

        SplitInstallConfigParser target1 = (SplitInstallConfigParser) target;
        XmlPullParser parser = target1.parser;

        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if ("module".equals(parser.getAttributeName(i))) {
                module = parser.getAttributeValue(i);
            }
            if ("errorCode".equals(parser.getAttributeName(i))) {
                errorCodeString = parser.getAttributeValue(i);
            }
        }
        if (module != null && errorCodeString != null) {
            Integer errorCode = (Integer) ErrorCodes.BY_NAME.get(errorCodeString);
            if (errorCode == null) {
                throw new IllegalArgumentException(errorCodeString + " is unknown error.");
            }
            // The map must exist before parsing. A module listed twice keeps the later code.
            Map errorCodeByModule = (Map) target1.config.splitInstallErrorCodeByModule;
            if(errorCodeByModule == null) {
                throw new IllegalStateException("Property \"splitInstallErrorCodeByModule\" has not been set");
            }
            errorCodeByModule.put(module, errorCode);
            // Advances until the first END_TAG. For an element without children, that is its own
            // closing tag.
            while (parser.next() != XmlPullParser.END_TAG) {
                // Skips the rest part of 'split-install-error' tag.
            }
        } else {

            throw new XmlPullParserException(
                    "'split-install-error' element does not " +
                            "contain 'module'/'errorCode' attributes.",
                    parser,
                    null
            );
        }
    }

    /**
     * Clears the parser's buffers before returning it to the kind-11 pool, so a pooled parser
     * keeps no reference to old data. synchronized guards the deque, which is not thread-safe by
     * itself.
     */
    public synchronized void release(HeaderParser parser) {
        parser.data = null;
        parser.header = null;
        ((ArrayDeque) target).offer(parser);
    }

    /**
     * Kind 15 prints KeysetUtil.keysetInfo of the held keyset instead of the default identity
     * string.
     */
    @Override
    public String toString() {
        switch (kind){
            case 15:
                return KeysetUtil.keysetInfo((Keyset) target).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Work is done only when the insets differ from those stored; Objects.equals also covers an
     * initial null. A top inset above zero sets q0. With no top inset and no background, the
     * layout is marked as not drawing. The insets are returned unchanged.
     */
    @Override
    public ViewInsets onApplyWindowInsets(View view, ViewInsets insets) {
        CoordinatorLayout layout = (CoordinatorLayout) this.target;

        if (!Objects.equals(layout.p0, insets)) {
            layout.p0 = insets;
            boolean isPadded = insets.getTopInset() > 0;
            layout.q0 = isPadded;
            layout.setWillNotDraw(!isPadded && layout.getBackground() == null);
            InsetsImpl ins = insets.impl;
            if (!ins.isConsumed()) {
                int childCount = layout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = layout.getChildAt(index);
                    WeakHashMap viewMap = ViewSupport.viewMap;
                    if (child.getFitsSystemWindows()
                            && ((ChildLayoutParams) child.getLayoutParams()).behavior != null
                            && ins.isConsumed()) {
                        break;
                    }
                }
            }
            // Layout is requested again so that children are re-measured with the new insets.
            layout.requestLayout();
        }
        return insets;
    }


    /**
     * Picks ZIP or JSON parsing from the content type, or from the URL path before any "?", so
     * "anim.lottie?v=2" counts as ZIP. With a cacheKey, the stream is written to a cache file
     * first and parsed from that file. Without one, the stream is parsed directly with a null key.
     * url must not be null.
     */
    public com.airbnb.lottie.x_2 loadComposition(
            Context context,
            String url,
            InputStream inputStream,
            String contentType,
            String cacheKey)
            throws IOException {
        // A missing content type is treated as JSON unless the URL ends in .lottie.
        contentType = contentType == null ? "application/json" : contentType;
        boolean isZipDetected =
                contentType.contains("application/zip")
                        || contentType.contains("application/x-zip")
                        || contentType.contains("application/x-zip-compressed")
                        || url.split("\\?")[0].endsWith(".lottie");

        NetworkCache networkCache = (NetworkCache) target;
        CacheFileType fileExtension =
                (isZipDetected ? CacheFileType.ZIP : CacheFileType.JSON);

        Logger.trace();
        File cacheFile = null;
        com.airbnb.lottie.x_2 result;
        if (cacheKey != null) {
            cacheFile = networkCache.writeToCache(url, inputStream, fileExtension);
        }
        if (fileExtension == CacheFileType.ZIP) {
            if (cacheFile != null) {
                ZipInputStream inputStream2 = new ZipInputStream(new FileInputStream(cacheFile));
                result = com.airbnb.lottie.l_2.f(context, inputStream2, url);
            } else {
                result = com.airbnb.lottie.l_2.f(context, new ZipInputStream(inputStream), null);
            }
        } else {
            if (cacheKey != null) {
                FileInputStream fileInputStream = new FileInputStream(cacheFile.getAbsolutePath());
                result = com.airbnb.lottie.l_2.c(fileInputStream, url);
            } else {
                result = com.airbnb.lottie.l_2.c(inputStream, null);
            }
        }
        // Only a successful parse, meaning a non-null a, promotes the temp cache file by removing
        // ".temp" from its path. A failed rename is only logged, and the parsed result is returned
        // either way.
        if (cacheKey != null && result.a != null) {
            // Rename the temp file to the permanent file.
            File oldFile = new File(networkCache.getNetworkCacheDir(),
                    NetworkCache.cacheFileName(url, fileExtension, true));
            String newFilePath = oldFile.getAbsolutePath().replace(".temp", "");
            File file = new File(newFilePath);
            boolean renamed = oldFile.renameTo(file);
            file.toString();
            Logger.trace();
            if (!renamed) {
                Logger.warning("Unable to rename cache file " + oldFile.getAbsolutePath() + " to " + file
                        .getAbsolutePath() + ".");
            }
        }
        return result;
    }


    /**
     * Selecting is refused once the fragment's limit is reached, while deselecting still works.
     * Rows that are not MediaItems are ignored. An event, 0 for added and 1 for removed, is posted
     * and the row and fragment are refreshed only when the selection actually changes. A request
     * that matches the current state returns silently.
     */
    public void toggleSelection(int position, boolean isSelected) {
        BaseGalleryFragment baseFragment = (BaseGalleryFragment) this.target;
        if (isSelected && baseFragment.isSelectionLimitReached()) {
            return;
        }

        AbstractMediaItem item = baseFragment.getAdapter().getItem(position);
        if (!(item instanceof MediaItem)) {
            return;
        }

        ArrayList selectedItems = baseFragment.selectedItems;
        boolean alreadySelected = selectedItems.contains(item);

        if (isSelected && !alreadySelected) {
            selectedItems.add(item);
            EventDispatcher.getDefault().post(new SelectionEvent(0, (MediaItem) item));
        } else if (!isSelected && alreadySelected) {
            selectedItems.remove(item);
            EventDispatcher.getDefault().post(new SelectionEvent(1, (MediaItem) item));
        } else {
            return;
        }

        baseFragment.getAdapter().notifyItemChanged(position);
        baseFragment.notifySelectionChanged();
    }

    /**
     * Fetches the hub for the Service in target, with both other arguments null, and checks its
     * component before returning it.
     */
    public Component createComponent() {
        Component component = ComponentHub.getInstance((Service) target, null, null).component;
        ComponentHub.checkComponent(component);
        return component;
    }




}
