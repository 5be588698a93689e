/*
 * Each invoke() works out its value anew from the editor fragment and returns it, so nothing is
 * cached between calls. Kinds 0 to 2 reach the host activity through requireActivity(), so they
 * may only run while the fragment is attached, since that call throws IllegalStateException
 * otherwise.
 */
package app.idphoto.callbacks;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;

/**
 * kind picks what a() returns. With 0, 1 and 2 it returns the ViewModelStore, the default creation
 * extras and the default factory of fragment.requireActivity(). With any other value it returns the fragment
 * itself.
 */
public final class ActivityOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final IDPhotoEditorFragment fragment;

    public final int kind;

    public ActivityOwnerProvider(IDPhotoEditorFragment fragment, int kind) {
        // Arity 0 matches Function0, so invoke() takes no arguments.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Every call reads the activity again, so after the activity is recreated the result
        // follows the newly attached one.
        switch (kind) {
            case 0:
                ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                // Throws if the activity hands back null, with the quoted expression in the
                // message, so callers never receive null.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            case 2:
                ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            // Kinds 3 and 4 behave the same as the default branch.
            case 3:
                return fragment;
            case 4:
                return fragment;
            default:
                return fragment;
        }
    }
}
