/*
 * Provides the inputs for AlbumPickerFragment's view model lookups, one per call and chosen by id:
 * the view model store, the default creation extras or the default provider factory of the object
 * its b0 returns. Values are read again on each call of a and are never kept in a field.
 */
package app.album;

import androidx.lifecycle.t0_2;
import androidx.lifecycle.w0_2;

public final class ViewModelStoreLambda extends c9.j_2 implements b9.a_2 {
    public final int id;
    public final AlbumPickerFragment owner;

    /**
     * super(0) marks a function of no arguments, and the id picks what a returns for the life of
     * the instance.
     */
    public ViewModelStoreLambda(AlbumPickerFragment albumPickerFragment, int i) {
        super(0);
        this.id = i;
        this.owner = albumPickerFragment;
    }

    @Override
    public final Object a() {
        // The ids form two identical triples, 0 to 2 and 3 to 5, where 5 falls to default. Default
        // also catches every id past 5, so id 8 returns the factory.
        switch (this.id) {
            case 0:
                w0_2 viewModelStore = this.owner.b0().getViewModelStore();
                c9.h_2.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                R0.c_2 defaultViewModelCreationExtras = this.owner.b0().getDefaultViewModelCreationExtras();
                c9.h_2.d(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            case 2:
                t0_2 defaultViewModelProviderFactory = this.owner.b0().getDefaultViewModelProviderFactory();
                c9.h_2.d(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            case 3:
                w0_2 viewModelStore2 = this.owner.b0().getViewModelStore();
                c9.h_2.d(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 4:
                R0.c_2 defaultViewModelCreationExtras2 = this.owner.b0().getDefaultViewModelCreationExtras();
                c9.h_2.d(defaultViewModelCreationExtras2, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras2;
            default:
                t0_2 defaultViewModelProviderFactory2 = this.owner.b0().getDefaultViewModelProviderFactory();
                c9.h_2.d(defaultViewModelProviderFactory2, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory2;
        }
    }
}
