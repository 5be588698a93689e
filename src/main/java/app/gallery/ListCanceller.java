package app.gallery;

import app.loader.ReceiverHolder;

import app.media.dao.MediaItemDao;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListCanceller extends ReceiverHolder {

    public final MediaItemDao database;

    public final ArrayList items;

    public boolean changed;

    public boolean cancelled;

    public ListCanceller(MediaItemDao database, int mode) {
        // Kind 7 stores the comparator pair in the inherited slots.
        super(7, false);
        this.database = database;
        this.items = new ArrayList();
    }

    /**
     * Only the first call deactivates the items; later calls do nothing. Every element must be an
     * ItemFilter.
     */
    public void cancel() {
        if (!this.cancelled) {
            this.cancelled = true;
            Iterator itemsIterator = this.items.iterator();
            do {
                if (!itemsIterator.hasNext())
                    break;
                ((filter.ItemFilter) itemsIterator.next()).active = false;
            } while (true);
        }
    }

    /**
     * Shares the cancelled flag with cancel, so after either method has run, the other does
     * nothing.
     */
    public void cancelAll() {
        if (!this.cancelled) {
            this.cancelled = true;
            Iterator itemsIterator = this.items.iterator();
            do {
                if (!itemsIterator.hasNext())
                    break;
                ((filter.ItemFilter) itemsIterator.next()).active = false;
            } while (true);
        }
    }

}
