/*
 * Footer row of the specifications list with a title and an action text. Only the action text
 * listens for clicks. Tapping it sets the fragment's category adapter selection to position 1. It
 * then launches a PhotoCategoryCoroutine in the viewModelScope of the fragment's
 * PhotoCategoryViewModel.
 */
package app.idphoto.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import app.idphoto.flow.PhotoCategoryCoroutine;
import app.idphoto.flow.PhotoCategoryViewModel;
import kotlin.jvm.internal.Intrinsics;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SpecificationsFooterViewHolder extends BaseSpecificationViewHolder
        implements View.OnClickListener {

    public final SpecificationsAdapter adapter;

    public final TextView titleView;
    public final TextView actionView;

    public SpecificationsFooterViewHolder(SpecificationsAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        View findViewById = itemView.findViewById(R.id.txt_header_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;

        View findViewById2 = itemView.findViewById(R.id.txt_header_action);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.actionView = (TextView) findViewById2;

        // The listener is set on actionView only, so taps elsewhere on the row are not handled.
        // onClick still checks the id.
        this.actionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // The id check also rejects a null view.
        if (view != null && view.getId() == R.id.txt_header_action) {

            SpecificationsFragment fragment = adapter.fragment;
            if (fragment != null) {

                IconCategoryAdapter categoryAdapter = fragment.categoryAdapter;
                if (categoryAdapter != null) {
                    // Selects index 1 through setSelectedPosition, rather than writing
                    // selectedPosition directly as CategoryViewHolder does.
                    categoryAdapter.setSelectedPosition(1);
                }

                // getValue() on fragment.viewModel yields the view model whose viewModelScope runs
                // the coroutine, so the work is cancelled when that view model is cleared.
                PhotoCategoryViewModel viewModel = (PhotoCategoryViewModel) fragment.viewModel.getValue();

                // Launched with an empty context and the default start mode, so it is dispatched
                // at once on the scope's own dispatcher.
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(viewModel),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new PhotoCategoryCoroutine(viewModel, null)
                );
            }
        }
    }
}
