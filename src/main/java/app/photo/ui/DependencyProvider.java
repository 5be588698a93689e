/*
 * Builds CameraXFragment dependencies lazily on invoke. Kind 0 creates a FaceDetectionAnalyzer
 * tied to the fragment's own lifecycle, so its detector closes when the fragment is destroyed. Any
 * other kind returns the private SharedPreferences file named after the app package. Each call
 * builds or fetches anew and needs an attached fragment, as requireContext throws otherwise.
 */
package app.photo.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.photos.id.common.ui.fragment.CameraXFragment;

public final class DependencyProvider implements Function0 {
  public final int kind;
  public final CameraXFragment fragment;

  public DependencyProvider(CameraXFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0:
      Context context = fragment.requireContext();
      Lifecycle lifecycle = fragment.getLifecycle();
      Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
      return new FaceDetectionAnalyzer(fragment, context, lifecycle);


      default:
      Fragment fragment1 = fragment;
      Context context1 = fragment1.requireContext();
      String string = fragment1.requireContext().getPackageName();
      SharedPreferences sharedPrefs = context1.getSharedPreferences(string, Context.MODE_PRIVATE);
      return sharedPrefs;

    }


  }
}
