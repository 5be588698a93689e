package app.idphoto.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.fenvaro.photos.id.fragment.SpecificFragment;

/**
 * Type 0 supplies the ViewModelStore, type 1 the creation extras, and any other type the factory.
 * All three come from the host activity, so view models are shared at activity scope.
 */
public final class ActivityViewModelSource extends c9.j_2 implements b9.a_2 {
    public final int type;
    public final SpecificFragment fragment;

    public ActivityViewModelSource(SpecificFragment fragment, int type) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        switch (type) {
            case 0: {
                // requireActivity throws IllegalStateException when the fragment is not attached.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                c9.h_2.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1: {
                R0.c_2 defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                c9.h_2.d(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            }
            default: {
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                c9.h_2.d(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
        }
    }
}
