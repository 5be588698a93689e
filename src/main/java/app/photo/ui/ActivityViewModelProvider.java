/*
 * Supplies, on each invoke, one of the three pieces that make a view model scoped to the
 * fragment's host activity rather than to the fragment. Kind 0 gives the activity's
 * ViewModelStore, kind 1 its default CreationExtras, and any other kind its default
 * ViewModelProvider.Factory. Each call looks the activity up again through requireActivity, so it
 * throws IllegalStateException if invoked while the fragment is not attached.
 */
package app.photo.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.fenvaro.photos.id.common.ui.fragment.PositionAdjustFragment;

public final class ActivityViewModelProvider extends Lambda implements Function0 {
  public final int kind;
  public final PositionAdjustFragment fragment;

  public ActivityViewModelProvider(PositionAdjustFragment fragment, int kind) {
    // Arity 0, matching Function0's no-argument invoke.
    super(0);
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public Object invoke() {
    switch (kind) {


      case 0:

      FragmentActivity activity = fragment.requireActivity();
      ViewModelStore viewModelStore = activity.getViewModelStore();
      // Fails with a NullPointerException naming the expression if the activity returned null.
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
      return viewModelStore;

      case 1:

      FragmentActivity activity2 = fragment.requireActivity();
      CreationExtras defaultViewModelCreationExtras = activity2.getDefaultViewModelCreationExtras();
      Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
      return defaultViewModelCreationExtras;

      default:
      FragmentActivity activity3 = fragment.requireActivity();
      ViewModelProvider.Factory defaultViewModelProviderFactory = activity3.getDefaultViewModelProviderFactory();
      Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
      return defaultViewModelProviderFactory;



    }


  }
}
