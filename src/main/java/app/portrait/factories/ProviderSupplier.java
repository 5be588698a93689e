/*
 * One lambda class that serves many call sites: the int kind chosen at construction selects a
 * branch in invoke, and receiver and argument are cast to whatever types that branch expects.
 * Branches fall into four groups: building the preferences file path, resolving a
 * ViewModelProvider.Factory for a fragment, detaching a tracker listener, and running or
 * scheduling WorkManager and settings-screen actions. Any kind above 15 lands on the default
 * branch. A kind paired with receiver or argument of the wrong type fails with ClassCastException
 * only when invoke runs, not at construction.
 */
package app.portrait.factories;

import app.coroutine.WorkQueryHandler;

import app.work.WorkManagerImpl;
import app.work.Schedulers;

import app.util.Mergeable;
import app.util.Unit;

import app.tracking.TrackerListener;
import app.tracking.TrackerOwner;
import app.registry.TrackerRegistry;

import app.tasks.TransactionTask;
import app.data.RoomDatabase;
import app.callbacks.WorkRunnable;

import app.functions.ThunkProvider;
import app.runtime.Intrinsics;
import app.runtime.LambdaBase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.A_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.x0_2;
import androidx.work.impl.WorkDatabase;

import com.fenvaro.photos.id.common.ui.fragment.SearchFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorAdjustSubFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBackgroundSubFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBeautySubFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBorderSubFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;

import gallery.BaseGalleryFragment;

import app.editor.ui.BorderEraseFragment;
import app.editor.ui.ColorPickerFragment;
import app.album.CameraMediaFragment;
import app.search.SearchFragment2;

import java.io.File;
import java.util.UUID;

public final class ProviderSupplier extends LambdaBase implements ThunkProvider {
    /**
     * Branch selector for invoke; 0 to 15 each have their own case, and every other value uses the
     * default branch.
     */
    public final int kind;
    /**
     * Second input whose type depends on kind: a LazyDataStore, a Mergeable, a TrackerListener, a
     * UUID, a WorkDatabase or an A_2.
     */
    public final Object argument;
    /**
     * Main object the branch acts on, such as a Context, a fragment, a TrackerOwner, a
     * WorkManagerImpl or a WorkQueryHandler.
     */
    public final Object receiver;

    /**
     * Parameter order differs from field order: the first parameter becomes receiver and the third
     * becomes argument.
     */
    public ProviderSupplier(Object obj, int i, Object obj2) {
        super(0);
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // app.functions.ThunkProvider
    public final Object invoke() {
        // Shared by all the factory branches; each writes it inside its own if condition, so it is
        // only returned when non-null there or after the fallback assignment.
        ViewModelProvider.Factory viewModelFactory = null;
        HasDefaultViewModelProviderFactory factoryOwner = null;
        switch (this.kind) {
            case 0:
                Context context = (Context) this.receiver;
                ((LazyDataStore) this.argument).getClass();
                // Calling getClass on the argument just before this throws NullPointerException
                // when it is null. The name becomes "portrait-settings.preferences_pb", so the
                // result is the file "datastore/portrait-settings.preferences_pb" under the
                // application context's files directory.
                String fileName = Intrinsics.concat("portrait-settings", ".preferences_pb");
                Intrinsics.checkNotNullParameter(fileName, "fileName");
                // Using getApplicationContext keeps the path the same whichever Context subclass
                // was passed as receiver.
                return new File(context.getApplicationContext().getFilesDir(), Intrinsics.concat("datastore/", fileName));
            case 1:
                // Factory lookup used by most branches: take the value held by the Mergeable, and
                // if it implements HasDefaultViewModelProviderFactory and returns a non-null
                // factory, use that; otherwise fall back to the receiver fragment's own default
                // factory.
                x0_2 value = (x0_2) ((Mergeable) this.argument).getValue();
                if (value instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) value;
                }
                // The assignment sits inside the condition, so a null from the owner falls through
                // to the fallback below instead of being returned.
                if (factoryOwner != null && (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return viewModelFactory;
                }
                // This fallback is returned without a null check, unlike branches that call
                // checkNotNullExpressionValue.
                viewModelFactory = ((SearchFragment) this.receiver).getDefaultViewModelProviderFactory();
                return viewModelFactory;
            case 2:
                // Removes a tracker listener from its owner's registry and answers Unit.
                TrackerRegistry trackerRegistry = ((TrackerOwner) this.receiver).registry;
                TrackerListener trackerListener = (TrackerListener) this.argument;
                trackerRegistry.getClass();
                // Removal and the empty check happen under the registry lock, so no other thread
                // can add a listener between them.
                synchronized (trackerRegistry.lock) {
                    // remove returns false for a listener that was never added or was already
                    // removed, so a repeated call never triggers releaseIfIdle; it is only called
                    // when this call emptied the set.
                    if (trackerRegistry.listeners.remove(trackerListener) && trackerRegistry.listeners.isEmpty()) {
                        trackerRegistry.releaseIfIdle();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                // Same lookup as kind 1, with a ColorPickerFragment receiver as fallback.
                x0_2 value2 = (x0_2) ((Mergeable) this.argument).getValue();
                if (value2 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) value2;
                }
                if (factoryOwner != null && (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return viewModelFactory;
                }
                viewModelFactory = ((ColorPickerFragment) this.receiver).getDefaultViewModelProviderFactory();
                // Fails fast with an exception if the fragment's default factory is null.
                Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                return viewModelFactory;
            case 4:
                // Same lookup, falling back to an EditorAdjustSubFragment receiver, with a null
                // check on the fallback.
                x0_2 value3 = (x0_2) ((Mergeable) this.argument).getValue();
                if (value3 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) value3;
                }
                if (factoryOwner != null && (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return viewModelFactory;
                }
                viewModelFactory = ((EditorAdjustSubFragment) this.receiver).getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                return viewModelFactory;
            case 5:
                // Same lookup, falling back to the BackgroundTabFragment nested in
                // EditorBackgroundSubFragment.
                x0_2 value4 = (x0_2) ((Mergeable) this.argument).getValue();
                if (value4 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) value4;
                }
                if (factoryOwner != null && (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return viewModelFactory;
                }
                viewModelFactory = ((EditorBackgroundSubFragment.BackgroundTabFragment) this.receiver).getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                return viewModelFactory;
            case 6:
                // Same lookup, falling back to an EditorBeautySubFragment receiver.
                x0_2 value5 = (x0_2) ((Mergeable) this.argument).getValue();
                if (value5 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) value5;
                }
                if (factoryOwner != null && (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return viewModelFactory;
                }
                viewModelFactory = ((EditorBeautySubFragment) this.receiver).getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                return viewModelFactory;
            case 7:
                // Same lookup, falling back to an EditorBorderSubFragment receiver; the fallback
                // is returned without a null check.
                x0_2 value6 = (x0_2) ((Mergeable) this.argument).getValue();
                if (value6 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) value6;
                }
                if (factoryOwner != null && (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return viewModelFactory;
                }
                viewModelFactory = ((EditorBorderSubFragment) this.receiver).getDefaultViewModelProviderFactory();
                return viewModelFactory;
            case 8:
                // Same lookup, falling back to an EditorClothesSubFragment receiver, again without
                // a null check.
                x0_2 value7 = (x0_2) ((Mergeable) this.argument).getValue();
                if (value7 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) value7;
                }
                if (factoryOwner != null && (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return viewModelFactory;
                }
                viewModelFactory = ((EditorClothesSubFragment) this.receiver).getDefaultViewModelProviderFactory();
                return viewModelFactory;
            case 9:
                // Same lookup, falling back to a BorderEraseFragment receiver.
                x0_2 value8 = (x0_2) ((Mergeable) this.argument).getValue();
                if (value8 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) value8;
                }
                if (factoryOwner != null && (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return viewModelFactory;
                }
                viewModelFactory = ((BorderEraseFragment) this.receiver).getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                return viewModelFactory;
            case 10:
                // Runs a WorkRunnable built with code 28 and the UUID argument inside a database
                // transaction, then asks Schedulers to schedule work with the manager's context,
                // database and configuration.
                WorkManagerImpl workManagerImpl = (WorkManagerImpl) this.receiver;
                RoomDatabase roomDatabase = workManagerImpl.workDatabase;
                Intrinsics.checkNotNullExpressionValue(roomDatabase, "workManagerImpl.workDatabase");
                WorkRunnable workRunnable = new WorkRunnable(workManagerImpl, 28, (UUID) this.argument);
                // runTransaction comes first, so scheduling starts only after the transaction call
                // has returned.
                roomDatabase.runTransaction(new TransactionTask(19, workRunnable));
                Schedulers.schedule(workManagerImpl.context, workManagerImpl.workDatabase, workManagerImpl.configuration);
                return Unit.INSTANCE;
            case 11:
                // Delegates straight to the receiver's invoke and returns whatever it produces.
                return ((WorkQueryHandler) this.receiver).invoke((WorkDatabase) this.argument);
            case 12:
                // Same lookup, falling back to a BaseGalleryFragment receiver.
                x0_2 value9 = (x0_2) ((Mergeable) this.argument).getValue();
                if (value9 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) value9;
                }
                if (factoryOwner != null && (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return viewModelFactory;
                }
                viewModelFactory = ((BaseGalleryFragment) this.receiver).getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                return viewModelFactory;
            case 13:
                // Same lookup, falling back to a ChangeBackgroundFragment receiver, without a null
                // check.
                x0_2 value10 = (x0_2) ((Mergeable) this.argument).getValue();
                if (value10 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) value10;
                }
                if (factoryOwner != null && (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return viewModelFactory;
                }
                viewModelFactory = ((ChangeBackgroundFragment) this.receiver).getDefaultViewModelProviderFactory();
                return viewModelFactory;
            case 14:
                // Same lookup, falling back to a SpecificationsFragment receiver, without a null
                // check.
                x0_2 value11 = (x0_2) ((Mergeable) this.argument).getValue();
                if (value11 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) value11;
                }
                if (factoryOwner != null && (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return viewModelFactory;
                }
                viewModelFactory = ((SpecificationsFragment) this.receiver).getDefaultViewModelProviderFactory();
                return viewModelFactory;
            case 15:
                // Opens the system app-details settings screen for the package reported by the
                // argument; for a package named "a.b" the data URI is "package:a.b". The fragment
                // receiver starts it with request value 24.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", ((A_2) this.argument).getPackageName(), null));
                ((CameraMediaFragment) this.receiver).startIntent(intent, 24, null);
                return Unit.INSTANCE;
            default:
                // Reached by every kind other than 0 to 15, for example 16; same lookup, falling
                // back to a SearchFragment2 receiver with a null check.
                x0_2 value12 = (x0_2) ((Mergeable) this.argument).getValue();
                if (value12 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) value12;
                }
                if (factoryOwner != null && (viewModelFactory = factoryOwner.getDefaultViewModelProviderFactory()) != null) {
                    return viewModelFactory;
                }
                viewModelFactory = ((SearchFragment2) this.receiver).getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(viewModelFactory, "defaultViewModelProviderFactory");
                return viewModelFactory;
        }
    }
}
