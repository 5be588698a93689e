/*
 * Forwards a long press on a media thumbnail to the holder's listener, together with the holder's
 * absolute adapter position.
 */
package gallery.viewholder;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MediaLongClickListener implements View.OnLongClickListener {

    public final MediaViewHolder holder;

    public MediaLongClickListener(MediaViewHolder mediaViewHolder) {
        this.holder = mediaViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        MediaViewHolder mediaViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(mediaViewHolder, "this$0");
        if (view != null) {
            mediaViewHolder.mediaHoldListener.o(view, mediaViewHolder.getAbsoluteAdapterPosition());
        }
        // Returning false tells the framework that the long click was not consumed.
        return false;
    }
}
