/*
 * Sends clicks from the whole item view to an IndexedClickListener that is given this holder, and
 * keeps the passed DetailCallbackAdapter in listener.
 */
package app.gallery.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.D0_2;
import androidx.viewpager2.widget.j_2;

import app.detail.DetailCallbackAdapter;

import listeners.IndexedClickListener;

public final class ClickableMediaHolder extends D0_2 {
  public final DetailCallbackAdapter listener;

  public ClickableMediaHolder(
      View itemView, j_2 mediaHoldListener, DetailCallbackAdapter detailCallbackAdapter) {
    super(itemView);
    this.listener = detailCallbackAdapter;
    ImageView imageView = (ImageView) itemView.findViewById(2131297451);
    // The two constructors differ in the index handed to IndexedClickListener: 23 here and 22 in
    // the two-argument constructor, so each builds its own click route.
    itemView.setOnClickListener(new IndexedClickListener(23, this));
  }

  public ClickableMediaHolder(View view, DetailCallbackAdapter detailCallbackAdapter) {
    super(view);
    this.listener = detailCallbackAdapter;
    view.setOnClickListener(new IndexedClickListener(22, this));
  }
}
