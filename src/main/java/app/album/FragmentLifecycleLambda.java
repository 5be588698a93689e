/*
 * Runs zero-argument callbacks for MediaGridFragment, chosen by kind. Kind 0 sets the shared
 * FlagViewModel's flag to false. Kind 1 returns the view model store, kind 2 the default creation
 * extras, and any other kind the default provider factory, each read from the object that b0
 * returns.
 */
package app.album;

import N8.o_2;

import androidx.lifecycle.t0_2;
import androidx.lifecycle.w0_2;

import app.gallery.load.FlagViewModel;

public final class FragmentLifecycleLambda extends c9.j_2 implements b9.a_2 {
    public final MediaGridFragment fragment;
    public final int kind;

    public FragmentLifecycleLambda(MediaGridFragment mediaGridFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = mediaGridFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                ((FlagViewModel) this.fragment.flagViewModel.getValue()).setFlag(false);
                return o_2.a;
            case 1:
                MediaGridFragment mediaGridFragment = this.fragment;
                w0_2 viewModelStore = mediaGridFragment.b0().getViewModelStore();
                c9.h_2.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 2:
                MediaGridFragment mediaGridFragment2 = this.fragment;
                R0.c_2 defaultViewModelCreationExtras = mediaGridFragment2.b0().getDefaultViewModelCreationExtras();
                c9.h_2.d(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            // Every kind above 2 lands here, not just 3, so kind 9 also returns the factory.
            default:
                MediaGridFragment mediaGridFragment3 = this.fragment;
                t0_2 defaultViewModelProviderFactory = mediaGridFragment3.b0().getDefaultViewModelProviderFactory();
                c9.h_2.d(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
