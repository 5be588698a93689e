/*
 * Spaces the rows of the countries list vertically. Each item gets the fragment's itemSpacing
 * above and below and no side inset, so neighbours end up two spacings apart, 16 px for a spacing
 * of 8. The spacing is read on each call, so a changed value shows on the next layout.
 */
package app.photo.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.photos.id.common.ui.fragment.CountriesFragment;

public final class CountriesItemDecoration extends RecyclerView.ItemDecoration {
  public final CountriesFragment fragment;

  public CountriesItemDecoration(CountriesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent, RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(outRect, "outRect");
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");
    // The base call zeroes the rect, and every side is then set here.
    super.getItemOffsets(outRect, view, parent, state);

    int spacing = fragment.itemSpacing;
    outRect.bottom = spacing;
    outRect.top = spacing;
    outRect.left = 0;
    outRect.right = 0;

  }
}
