/*
 * Applies the same selectOverlay swap as SelectableMediaHolder, but on top of MediaItemHolder.
 * When b or k is true for the position, the work falls through to MediaItemHolder.updateSelection
 * and its numbered badge. actionButton is enabled only while either flag is true.
 */
package app.gallery.holder;

import android.view.View;

import androidx.viewpager2.widget.j_2;

import app.detail.DetailCallbackAdapter;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

public final class SelectableVideoHolder extends MediaItemHolder {
  public final j_2 holdListener2;
  public final View selectOverlay;

  public SelectableVideoHolder(View itemView, j_2 mediaHoldListener, DetailCallbackAdapter holdListener) {
    super(itemView, mediaHoldListener, holdListener);
    // holdListener2 keeps the same j_2 instance that the superclass stores in holdListener.
    this.holdListener2 = mediaHoldListener;
    this.selectOverlay = itemView.findViewById(2131297553);
  }

  @Override
  public final void updateSelection(MediaItem data) {
    if (!this.holdListener2.b(getAbsoluteAdapterPosition()) && !this.holdListener2.k(getAbsoluteAdapterPosition())) {
      if (this.selectIndicator.getVisibility() == 0) {
        this.selectIndicator.setVisibility(View.GONE);
      }
      if (this.selectionOverlay.getVisibility() == 0) {
        this.selectionOverlay.setVisibility(View.GONE);
      }
      if (this.selectOverlay.getVisibility() != 0) {
        this.selectOverlay.setVisibility(View.VISIBLE);
        return;
      }
      // Returning here skips MediaItemHolder.updateSelection entirely, so no selection number is
      // written while both flags are false.
      return;
    }
    if (this.selectOverlay.getVisibility() == 0) {
      this.selectOverlay.setVisibility(View.GONE);
    }
    super.updateSelection(data);
  }

  @Override
  public final void updateFavoriteVisibility() {
    super.updateFavoriteVisibility();
    this.actionButton.setEnabled(this.holdListener2.b(getAbsoluteAdapterPosition()) || this.holdListener2.k(getAbsoluteAdapterPosition()));
  }
}
