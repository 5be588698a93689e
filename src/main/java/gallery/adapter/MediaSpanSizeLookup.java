package gallery.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import app.media.AdItem;
import app.media.AbstractMediaItem;
import app.media.PlainMediaItem;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

public final class MediaSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MediaAdapter adapter;
    public final GridLayoutManager layoutManager;

    public MediaSpanSizeLookup(MediaAdapter mediaAdapter, GridLayoutManager gridLayoutManager) {
        this.adapter = mediaAdapter;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        AbstractMediaItem item = this.adapter.getItem(position);
        // MediaItem, PlainMediaItem and AdItem take one span; anything else, including null from
        // an out-of-range position, takes the whole row.
        return (item instanceof MediaItem) || (item instanceof PlainMediaItem) || (item instanceof AdItem) ? 1 : this.layoutManager.getSpanCount();
    }
}
