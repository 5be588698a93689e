/*
 * Hilt-style base for a background tab fragment that injects its UiCallback through the
 * BackgroundFragmentEntryPoint component. Attaching builds a context wrapper tied to this
 * fragment, then injects once. The lazily created FragmentComponentManager backs
 * generatedComponent, and getContext, the layout inflater and the default ViewModel factory all go
 * through Hilt's fragment helpers.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import di.FragmentComponent;
import di.UiCallback;

public abstract class HiltBackgroundSubFragment extends EditorBackgroundSubFragment.BackgroundTabFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContextWrapper;
    /**
     * Read outside the lock in generatedComponent, so it is volatile to make sure a fully built
     * manager is visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean contextAvailable;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        // The first attach passes because no wrapper exists yet. Re-attaching to another activity
        // fails here, because the existing wrapper would still point to the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectMembers();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get the component-aware context, not the raw one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created under componentLock at most once, and later calls skip the lock
        // entirely.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no base context, null is returned unless a previous wrap set contextAvailable, in
        // which case the stored wrapper is returned.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentContext();
        return this.componentContextWrapper;
    }

    public final void ensureComponentContext() {
        // Only the first call builds the wrapper and sets contextAvailable from the context-fix
        // flag. Later calls reuse that first wrapper.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        // Keeps repeated onAttach calls from injecting twice.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // This cast fails if the generated component does not implement the entry point. The
        // singleton component's provider supplies the UiCallback, which is assigned through a cast
        // of this fragment to ColorTabFragment.
        BackgroundFragmentEntryPoint entryPoint = (BackgroundFragmentEntryPoint) generatedComponent();
        ((EditorBackgroundSubFragment.ColorTabFragment) this).uiCallback = (UiCallback) ((FragmentComponent) entryPoint).singletonComponent.uiCallbackProvider.get();
    }
}
