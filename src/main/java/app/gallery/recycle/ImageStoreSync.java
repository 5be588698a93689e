/*
 * Merges the freshly scanned in-memory image list with the image rows already stored in the
 * database, while holding a lock on the repository's imageLoader. When the table is empty the
 * scanned list is inserted whole. Otherwise each scanned item is matched against the stored rows
 * by binary search and takes over the stored user state; if it then differs from its row, it is
 * queued for update and its featured row is deleted and possibly rebuilt. All database writes run
 * after the loop, and the scanned list, mutated in place, is returned. k builds a fresh instance
 * through q and runs s directly.
 */
package app.gallery.recycle;

import android.text.TextUtils;

import app.gallery.ListCanceller;
import app.media.dao.MediaItemDao;
import app.util.DateFormatter;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ListIterator;

public final class ImageStoreSync extends T8.j_2 implements b9.c_2 {
    /**
     * Repository supplying imageLoader and imageItems; every instance made by q shares this same
     * reference.
     */
    public final MediaRepository host;

    public ImageStoreSync(MediaRepository host, R8.c_2 continuation) {
        super(2, continuation);
        this.host = host;
    }

    /**
     * Builds a new instance through q with the second argument as its continuation, runs s on it
     * with N8.o_2.a, and returns what s returns, normally the merged image list.
     */
    @Override
    public final Object k(Object obj, Object obj2) {
        va.u_2 coroutineScope = (va.u_2) obj;
        return ((ImageStoreSync) q((R8.c_2) obj2, coroutineScope)).s(N8.o_2.a);
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object obj) {
        return new ImageStoreSync(this.host, continuation);
    }

    @Override
    public final Object s(Object obj) {
        ImageItem imageItem;
        N1.v_2.t(obj);
        MediaRepository mediaRepository = this.host;
        ListCanceller imcCanceler = mediaRepository.imageLoader;
        // The scanned list; the merge edits its items in place and s hands this same object back.
        ArrayList listDeletemedia = mediaRepository.imageItems;
        // The whole merge runs while holding the processor's lock
        synchronized (imcCanceler) {
            c9.h_2.e(listDeletemedia, "data");
            // cancelled is cleared and j is taken before any database work, so each elapsed-time
            // string measures milliseconds from this point.
            imcCanceler.cancelled = false;
            long j = System.currentTimeMillis();
            // When changed is set, cancel runs here before the query; when it is not, cancel runs
            // after the merge loop instead, so each non-empty pass calls it exactly once.
            if (imcCanceler.changed) {
                imcCanceler.cancel();
            }
            // Stored snapshot of the table; Collections.binarySearch below gives a meaningful
            // index only if this list is ordered consistently with searchComparator.
            ArrayList arrayList = imcCanceler.database.getImageItems();
            c9.h_2.e("ImageMediaStoreProcess.QueryTime ---> " + (System.currentTimeMillis() - j), "msg");
            // With no stored rows there is no user state to carry over, so the scanned list is
            // inserted as it is and no merging happens.
            if(arrayList.isEmpty()) {
                imcCanceler.cancel();
                imcCanceler.database.insertImageItems(listDeletemedia);
                c9.h_2.e("ImageMediaStoreProcess.insertAll ---> " + (System.currentTimeMillis() - j), "msg");
            } else {
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                ArrayList arrayList5 = new ArrayList();
                ListIterator iterator = listDeletemedia.listIterator();
                while(true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    ImageItem imageItemNext = (ImageItem) iterator.next();
                    c9.h_2.e(imageItemNext, "item");
                    // A negative result means no stored row compares equal; such a scanned item
                    // gets no database write in this branch.
                    int iBinarySearch = Collections.binarySearch(arrayList, imageItemNext, (Comparator) imcCanceler.searchComparator);
                    if(iBinarySearch >= 0) {
                        imageItem = (ImageItem) arrayList.get(iBinarySearch);
                    } else {
                        imageItem = null;
                    }
                    // The stored row's user-state fields overwrite the scanned item's, so after
                    // this step the two can differ only in scanned fields and date labels.
                    if (imageItem != null) {
                        imageItemNext.favorite = imageItem.favorite;
                        imageItemNext.favoriteTime = imageItem.favoriteTime;
                        imageItemNext.recycleTime = imageItem.recycleTime;
                        imageItemNext.recycled = imageItem.recycled;
                        imageItemNext.privacy = imageItem.privacy;
                        imageItemNext.privacyOrigin = imageItem.privacyOrigin;
                        imageItemNext.recycleOrigin = imageItem.recycleOrigin;
                        imageItemNext.originalName = imageItem.originalName;
                        imageItemNext.hidden = imageItem.hidden;
                        imageItemNext.labels = imageItem.labels;
                        // Date labels are reused only when changed is false and dateTaken is
                        // identical; a photo whose dateTaken moved keeps its own labels, which may
                        // be null.
                        if(!imcCanceler.changed && imageItemNext.dateTaken == imageItem.dateTaken) {
                            imageItemNext.yearLabel = imageItem.yearLabel;
                            imageItemNext.monthLabel = imageItem.monthLabel;
                            imageItemNext.weekLabel = imageItem.weekLabel;
                            imageItemNext.dayLabel = imageItem.dayLabel;
                        }
                        // Only items that still differ from their stored row after merging are
                        // queued, so an unchanged photo causes no write.
                        if(!imageItem.equals(imageItemNext)) {
                            arrayList3.add(imageItemNext);
                            // Any featured row for this id is queued for deletion; it is rebuilt
                            // below only if its year still matches.
                            FeaturedImageItem featuredImageItem = imcCanceler.database.getFeaturedImageItem(imageItemNext.id);
                            if(featuredImageItem != null) {
                                arrayList5.add(featuredImageItem);
                                // A null year on either side falls back to formatting that
                                // object's dateTaken. Equal year strings produce a fresh featured
                                // row carrying the old featuredYear; different strings leave the
                                // old row deleted with no replacement.
                                String str = featuredImageItem.featuredYear;
                                if(str == null) {
                                    str = DateFormatter.instance.formatYear(featuredImageItem.dateTaken);
                                }
                                String str2 = imageItemNext.yearLabel;
                                if(str2 == null) {
                                    str2 = DateFormatter.instance.formatYear(imageItemNext.dateTaken);
                                }
                                // The computed year is written back, so an item whose yearLabel
                                // was null leaves the loop with a formatted one.
                                imageItemNext.yearLabel = str2;
                                if(TextUtils.equals(str, str2)) {
                                    FeaturedImageItem featuredImageItem2 = new FeaturedImageItem(imageItemNext);
                                    featuredImageItem2.featuredYear = str;
                                    arrayList4.add(featuredImageItem2);
                                }
                            }
                        }
                    }
                }
                c9.h_2.e("ImageMediaStoreProcess.update media store item ---> " + (System.currentTimeMillis() - j), "msg");
                if(!imcCanceler.changed) {
                    imcCanceler.cancel();
                }
                // Writes happen in a fixed order: updated images first, then removal of stale
                // featured rows, then the rebuilt featured rows, so the rebuilt copies are written
                // after their old versions are deleted.
                if (arrayList3.size() > 0) {
                    imcCanceler.database.updateImageItems(arrayList3);
                }
                if (!arrayList5.isEmpty()) {
                    imcCanceler.database.deleteFeaturedImageItems(arrayList5);
                }
                if (!arrayList4.isEmpty()) {
                    MediaItemDao mediaItemDao = imcCanceler.database;
                    p1.F_2 roomDatabase = (AppMediaDatabase_Impl) mediaItemDao.database;
                    roomDatabase.b();
                    roomDatabase.c();
                    // r sits in finally, so it runs after v whether or not the adapter write
                    // throws.
                    try {
                        ((V1.b_2) mediaItemDao.featuredImageAdapter).r(arrayList4);
                        roomDatabase.v();
                    } finally {
                        roomDatabase.r();
                    }
                }
                c9.h_2.e("ImageMediaStoreProcess ---> " + (System.currentTimeMillis() - j), "msg");
                // changed is cleared only on this path; after the empty-table insert it keeps
                // whatever value it had.
                imcCanceler.changed = false;
                Collections.sort(arrayList, (Comparator) imcCanceler.sortComparator);
            }
        }
        // Both branches return the same list object that came in.
        return listDeletemedia;
    }
}
