package com.fenvaro.photos.id.common.ui.fragment.subs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.t0_2;

import com.google.android.gms.internal.measurement.Y0;

import di.FragmentComponentImpl;
import di.UiCallback;

/**
 * Base for a tab fragment whose uiCallback is set from the component; the manager and context
 * wrapper are each created once per instance.
 */
public abstract class HiltBackgroundSubFragment extends EditorBackgroundSubFragment.BackgroundTabFragment implements y8.b_2 {
    public w8.h_2 componentContextWrapper;
    public volatile w8.f_2 componentManager;
    public boolean contextAvailable;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void I(Activity activity) {
        this.C0 = true;
        w8.h_2 contextWrapper = this.componentContextWrapper;
        // The condition holds only on a first attach or a re-attach to the same activity.
        Y0.c(contextWrapper == null || w8.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectMembers();
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        ensureComponentContext();
        injectMembers();
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater inflater = super.P(bundle);
        // Views inflated through this fragment use the cloned inflater, not the plain one.
        return inflater.cloneInContext(new w8.h_2(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked creation: the volatile field plus the lock let concurrent callers share
        // one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new w8.f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final t0_2 getDefaultViewModelProviderFactory() {
        return com.bumptech.glide.c_2.k(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context q() {
        // With no base context and no earlier wrapper flagged available, no context is returned.
        if (super.q() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentContext();
        return this.componentContextWrapper;
    }

    public final void ensureComponentContext() {
        // Built once; later attaches keep the wrapper made from the first base context.
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = new w8.h_2(super.q(), this);
            this.contextAvailable = T5.e_2.n(super.q());
        }
    }

    public final void injectMembers() {
        // Both attach callbacks call this, so the flag keeps injection to one run.
        if (this.injected) {
            return;
        }
        this.injected = true;
        BackgroundFragmentEntryPoint entryPoint = (BackgroundFragmentEntryPoint) b();
        ((EditorBackgroundSubFragment.ColorTabFragment) this).uiCallback = (UiCallback) ((FragmentComponentImpl) entryPoint).singletonComponent.uiCallbackProvider.get();
    }
}
