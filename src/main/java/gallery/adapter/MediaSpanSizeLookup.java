package gallery.adapter;

import app.loader.ReceiverHolder;

import androidx.recyclerview.widget.GridLayoutManager;

import app.media.AdItem;
import app.media.AbstractMediaItem;
import app.media.PlainMediaItem;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

public final class MediaSpanSizeLookup extends ReceiverHolder {
    public final MediaAdapter adapter;
    public final GridLayoutManager layoutManager;

    public MediaSpanSizeLookup(MediaAdapter mediaAdapter, GridLayoutManager gridLayoutManager) {
        super(3, false);
        this.adapter = mediaAdapter;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public final int getSpan(int position) {
        AbstractMediaItem item = this.adapter.getItem(position);
        // MediaItem, PlainMediaItem and AdItem take one span; anything else, including null from
        // an out-of-range position, takes layoutManager.F.
        return (item instanceof MediaItem) || (item instanceof PlainMediaItem) || (item instanceof AdItem) ? 1 : this.layoutManager.F;
    }
}
