/*
 * A video holder with an extra selectOverlay view, used while b and k both return false for the
 * holder's position. In that case selectIndicator and selectionOverlay are hidden, selectOverlay
 * is shown and super.updateSelection is skipped. Otherwise selectOverlay is hidden and the
 * superclass draws the selection. actionButton is enabled only while either flag is true.
 */
package app.gallery.holder;

import android.view.View;

import androidx.viewpager2.widget.j_2;

import app.detail.DetailCallbackAdapter;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import gallery.viewholder.VideoViewHolder;

public final class SelectableMediaHolder extends VideoViewHolder {
  public final j_2 holdListener;
  public final View selectOverlay;

  public SelectableMediaHolder(View itemView, j_2 mediaHoldListener, DetailCallbackAdapter holdListener) {
    super(itemView, mediaHoldListener, holdListener);
    // The field takes the j_2 argument; the DetailCallbackAdapter parameter named holdListener
    // goes only to the superclass.
    this.holdListener = mediaHoldListener;
    this.selectOverlay = itemView.findViewById(2131297553);
  }

  @Override
  public final void updateSelection(MediaItem data) {
    if (!this.holdListener.b(getAbsoluteAdapterPosition()) && !this.holdListener.k(getAbsoluteAdapterPosition())) {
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
    this.actionButton.setEnabled(this.holdListener.b(getAbsoluteAdapterPosition()) || this.holdListener.k(getAbsoluteAdapterPosition()));
  }
}
