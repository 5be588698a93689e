/*
 * Runs zero-argument callbacks for CameraMediaFragment, picked by id. Id 0 turns the FlagViewModel
 * flag off and returns o_2.a. Ids 1 and 2 return the view model store and the default creation
 * extras, and any other id returns the default provider factory, each from the object that b0
 * returns.
 */
package app.album;

import N8.o_2;

import androidx.lifecycle.t0_2;
import androidx.lifecycle.w0_2;

import app.gallery.load.FlagViewModel;

public final class SelectFragmentLambda extends c9.j_2 implements b9.a_2 {
    public final int id;
    public final CameraMediaFragment fragment;

    public SelectFragmentLambda(CameraMediaFragment cameraMediaFragment, int i) {
        super(0);
        this.id = i;
        this.fragment = cameraMediaFragment;
    }

    @Override
    public final Object a() {
        switch (this.id) {
            case 0:
                ((FlagViewModel) this.fragment.flagViewModel.getValue()).setFlag(false);
                return o_2.a;
            case 1:
                CameraMediaFragment cameraMediaFragment = this.fragment;
                w0_2 viewModelStore = cameraMediaFragment.b0().getViewModelStore();
                c9.h_2.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 2:
                CameraMediaFragment cameraMediaFragment2 = this.fragment;
                R0.c_2 defaultViewModelCreationExtras = cameraMediaFragment2.b0().getDefaultViewModelCreationExtras();
                c9.h_2.d(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            // Any id other than 0, 1 or 2 reaches this branch, so id 3 and id 50 both get the
            // factory.
            default:
                CameraMediaFragment cameraMediaFragment3 = this.fragment;
                t0_2 defaultViewModelProviderFactory = cameraMediaFragment3.b0().getDefaultViewModelProviderFactory();
                c9.h_2.d(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
