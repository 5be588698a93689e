package app.idphoto.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;

/**
 * kind picks what a() returns. With 0, 1 and 2 it returns the ViewModelStore, the default creation
 * extras and the default factory of fragment.b0(). With any other value it returns the fragment
 * itself.
 */
public final class ActivityOwnerProvider extends c9.j_2 implements b9.a_2 {

    public final IDPhotoEditorFragment fragment;

    public final int kind;

    public ActivityOwnerProvider(IDPhotoEditorFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                ViewModelStore viewModelStore = fragment.b0().getViewModelStore();
                c9.h_2.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                R0.c_2 defaultViewModelCreationExtras = fragment.b0().getDefaultViewModelCreationExtras();
                c9.h_2.d(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            case 2:
                ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.b0().getDefaultViewModelProviderFactory();
                c9.h_2.d(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            // Cases 3, 4 and default all give the same result.
            case 3:
                return fragment;
            case 4:
                return fragment;
            default:
                return fragment;
        }
    }
}
