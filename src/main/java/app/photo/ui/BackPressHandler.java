/*
 * Handles system back presses for several screens, picking the behaviour from kind and casting
 * target to the type that kind expects, so a wrong pairing fails with ClassCastException on the
 * first press. Kind 1 launches ApplyBackgroundCoroutine in the scope j0_2.h gives for the eraser's
 * view model, and kind 2 passes this callback to a Function1. Kind 3 drives a FragmentManager,
 * kind 4 leaves the gallery's select mode, and kind 5 pops a NavController. Kinds 7 and 8 navigate
 * up from the background and ID photo screens. While enabled, the callback takes the press even
 * when a branch does nothing.
 */
package app.photo.ui;

import app.adapter2.DelegatingAdapter;
import app.backgrounds.tasks.ApplyBackgroundCoroutine;
import app.backgrounds.tasks.EditorViewModel;
import app.camera.IdPhotoItemBinding;
import app.editor.ui.BorderEraseFragment;
import app.home.PhotoSelectFragment;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.j0_2;

import com.fenvaro.photos.id.fragment.AnnotationFragment;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;
import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;
import com.fenvaro.photos.id.fragment.PrintPreviewFragment;
import com.fenvaro.photos.id.fragment.SavedFragment;
import com.fenvaro.photos.id.widget.PhotoItemDetailView;

import gallery.BaseGalleryFragment;
import gallery.DetailSwitchRunnable;

import navigation.NavController;

import navstack.PopupGuard;

import helpers.ListUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import coroutine.core.CoroutineBuilders;

public final class BackPressHandler extends OnBackPressedCallback {
  public final int kind;
  public final Object target;






  /**
   * Starts enabled, so it intercepts back as soon as it is added to a dispatcher.
   */
  public BackPressHandler(int kind, Object target) {
    super(true);
    this.kind = kind;
    this.target = target;
  }

  /**
   * Starts disabled; the third argument only selects this constructor and is otherwise ignored.
   */
  public BackPressHandler(int kind, Object target, boolean placeholder) {
    super(false);
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void handleOnBackPressed() {
    switch(kind) {


      case 1:
      BorderEraseFragment fragment1 = (BorderEraseFragment) target;
      EditorViewModel viewModel = fragment1.getViewModel();
      CoroutineBuilders.launch(j0_2.h(viewModel), null, null, new ApplyBackgroundCoroutine(viewModel, null), 3);
      return;

      case 2:
      ((Function1) target).invoke(this);
      return;

      case 3:
      FragmentManager manager = (FragmentManager) target;
      manager.y(true);
      if (manager.h.a) {
        manager.P();
      } else {
        manager.g_2.b();
      }
      return;

      case 4:
      BaseGalleryFragment fragment3 = (BaseGalleryFragment) target;
      // Outside select mode the press is swallowed with no effect.
      if (fragment3.isSelectMode()) {
        fragment3.mainHandler.post(new DetailSwitchRunnable(fragment3, 1));
        // Disabled after one use, so the next back press goes to the next enabled callback or to
        // the activity's default.
        setEnabled(false);
      }
      return;

      case 5:
      NavController navController2 = (NavController) target;
      navController2.popBackStack();
      return;

      // kind 6 (the caption screen) moved to AnnotationBackPressHandler
      case 7:
      ChangeBackgroundFragment fragment5 = (ChangeBackgroundFragment) target;
      // A fragment not added to an activity ignores the press, since requireActivity would throw
      // for it.
      if (fragment5.isAdded()) {
        try {
          FragmentActivity fragmentHostActivity = fragment5.requireActivity();
          NavController hostNavController = ListUtils.findNavController(fragmentHostActivity);
          hostNavController.navigateUp();
        } catch(IllegalStateException ex) {
          Log.e("ChangePhotoBackgroundFragment", "handleOnBackPressed: ", ex);
        }
      }
      return;

      case 8:
      IDPhotoItemFragment fragment7 = (IDPhotoItemFragment) target;

      IdPhotoItemBinding photoItemBinding = fragment7.binding;
      // A null binding, as before the view exists, throws UninitializedPropertyAccessException
      // naming viewBinding.
      if(photoItemBinding != null) {


        View panel = (View) photoItemBinding.panel;
        boolean visible = panel.getVisibility() == View.VISIBLE;
        if (visible) {

          IdPhotoItemBinding itemBinding = fragment7.binding;

          if (itemBinding != null) {


            DelegatingAdapter delegatingAdapter = (DelegatingAdapter) itemBinding.holder;
            PhotoItemDetailView photoItemDetailView = (PhotoItemDetailView) delegatingAdapter.itemView;
            boolean visible2 = photoItemDetailView.getVisibility() == View.VISIBLE;
            // The detail view is hidden without animation only when both the panel and the detail
            // view are showing; navigating up follows either way.
            if (visible2) {

              boolean animate = false;
              fragment7.animateDetailPanel(animate);

            }

          }
          else {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
          }

        }

        NavController navController3 = fragment7.navController;
        if (navController3 != null) {
          navController3.navigateUp();
        }

        // Disabling hands later back presses to other callbacks or to the activity's default.
        setEnabled(false);

        return;

      }
      else {
        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        throw null;
      }



      // Kind 9, the trim's back press, moved to TrimBackPressHandler.

      // Kind 10, the print preview's back press, moved to PrintBackPressHandler.
      // The saved screen's back (kind 11) moved to SavedBackPressHandler.
      default:
      // PhotoSelectFragment's back press (kind 13) moved to app.home.SelectBackPressHandler.
      return;

    }
  }

}
