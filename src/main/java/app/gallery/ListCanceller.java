/*
 * Holds a list of item filters and a cancelled flag; cancelling switches every filter in the list
 * to inactive once and then sets nothing more.
 */
package app.gallery;

import app.media.dao.MediaItemDao;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListCanceller {

    public final MediaItemDao database;

    public final ArrayList filters;

    public boolean changed;

    public boolean cancelled;

    public ListCanceller(MediaItemDao database, int mode) {
        this.database = database;
        this.filters = new ArrayList();
    }

    /**
     * Only the first call clears active on the filters present then; later calls return at once,
     * so a filter added after that stays active.
     */
    public void cancel() {
        if (!this.cancelled) {
            this.cancelled = true;
            Iterator itemsIterator = this.filters.iterator();
            do {
                if (!itemsIterator.hasNext())
                    break;
                ((filter.ItemFilter) itemsIterator.next()).active = false;
            } while (true);
        }
    }

    /**
     * Acts the same as cancel and shares the same flag, so after either one has run, calls to both
     * do nothing.
     */
    public void cancelAll() {
        if (!this.cancelled) {
            this.cancelled = true;
            Iterator itemsIterator = this.filters.iterator();
            do {
                if (!itemsIterator.hasNext())
                    break;
                ((filter.ItemFilter) itemsIterator.next()).active = false;
            } while (true);
        }
    }

}
