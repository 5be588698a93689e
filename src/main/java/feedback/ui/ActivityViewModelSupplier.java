/*
 * Hands the owning fragment's host activity's view-model store, default creation extras or default
 * provider factory to the caller, picked by the kind fixed at construction. Each call to get reads
 * the activity anew through requireActivity, so the fragment must be attached when get runs, and a
 * null value fails the not-null check instead of being returned.
 */
package feedback.ui;

import functions.ThunkProvider;

import kotlin.jvm.internal.Intrinsics;

import lambdas.LambdaBase;

public final class ActivityViewModelSupplier extends LambdaBase implements ThunkProvider {
   public final int kind;
   public final PhotoEditorFragment owner;

   public ActivityViewModelSupplier(PhotoEditorFragment owner, int kind) {
      super(0);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object get() {
      Object value;
      PhotoEditorFragment fragment;
      switch(this.kind) {
      case 0:
         fragment = this.owner;
         value = fragment.requireActivity().getViewModelStore();
         Intrinsics.checkNotNullExpressionValue(value, "requireActivity().viewModelStore");
         break;
      case 1:
         fragment = this.owner;
         value = fragment.requireActivity().getDefaultViewModelCreationExtras();
         Intrinsics.checkNotNullExpressionValue(value, "requireActivity().defaultViewModelCreationExtras");
         break;
      // Every kind other than 0 and 1, negative values included, ends up here.
      default:
         fragment = this.owner;
         value = fragment.requireActivity().getDefaultViewModelProviderFactory();
         Intrinsics.checkNotNullExpressionValue(value, "requireActivity().defaultViewModelProviderFactory");
      }

      return value;
   }
}
