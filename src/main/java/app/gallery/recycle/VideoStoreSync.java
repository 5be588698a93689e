/*
 * Merges the freshly scanned in-memory video list with the video rows already stored in the
 * database, with no lock held. An empty table receives the whole scanned list. Otherwise each
 * scanned video is matched by binary search and takes over the stored user state; if it then
 * differs from its row but kept the same dateTaken, it is queued for update, and its featured row
 * is deleted and possibly rebuilt. Writes run after the loop, and the scanned list, mutated in
 * place, is returned. k builds a new instance through q and calls s directly.
 */
package app.gallery.recycle;

import android.text.TextUtils;

import app.gallery.ListCanceller;
import app.media.dao.MediaItemDao;
import app.util.DateFormatter;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public final class VideoStoreSync extends T8.j_2 implements b9.c_2 {
    public final MediaRepository host;

    public VideoStoreSync(MediaRepository host, R8.c_2 continuation) {
        super(2, continuation);
        this.host = host;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        va.u_2 coroutineScope = (va.u_2) obj;
        return ((VideoStoreSync) q((R8.c_2) obj2, coroutineScope)).s(N8.o_2.a);
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object obj) {
        return new VideoStoreSync(this.host, continuation);
    }

    @Override
    public final Object s(Object obj) {
        VideoItem variateVideoItem;
        N1.v_2.t(obj);
        MediaRepository mediaRepository = this.host;
        ListCanceller videoMediaStoreSync = mediaRepository.videoLoader;
        // The scanned list, edited in place and returned as the result; no synchronized block
        // guards this pass.
        ArrayList arrayList3 = mediaRepository.videoItems;
        c9.h_2.e(arrayList3, "data");
        // cancelled is reset and the timer starts before any query, so each elapsed-time string
        // counts milliseconds from here.
        videoMediaStoreSync.cancelled = false;
        long currentTimeMillis = System.currentTimeMillis();
        // When changed is set, cancelAll runs before the query; when it is not, cancelAll runs
        // after the loop, so each non-empty pass calls it once.
        if(videoMediaStoreSync.changed) {
            videoMediaStoreSync.cancelAll();
        }
        MediaItemDao imcCanceler = videoMediaStoreSync.database;
        ArrayList arrayListGetVideoItems = imcCanceler.getVideoItems();
        c9.h_2.e("VideoMediaStoreProcessor.QueryTime ---> " + (System.currentTimeMillis() - currentTimeMillis), "msg");
        // With no stored rows there is no user state to keep, so the whole scanned list is
        // inserted and the merge is skipped.
        if(arrayListGetVideoItems.isEmpty()) {
            videoMediaStoreSync.cancelAll();
            imcCanceler.insertVideoItems(arrayList3);
            c9.h_2.e("VideoMediaStoreProcessor.insertAll ---> " + (System.currentTimeMillis() - currentTimeMillis), "msg");
        } else {
            ArrayList arrayList4 = new ArrayList();
            ArrayList arrayList5 = new ArrayList();
            ArrayList arrayList6 = new ArrayList();
            Iterator it = arrayList3.iterator();
            while(true) {
                if(!it.hasNext()) {
                    break;
                } else {
                    VideoItem videoItemNext = (VideoItem) it.next();
                    c9.h_2.e(videoItemNext, "item");
                    // Collections.binarySearch gives a reliable index only if
                    // arrayListGetVideoItems is ordered consistently with searchComparator; a
                    // negative result means no stored row matched, and that video gets no write
                    // here.
                    int iBinarySearch = Collections.binarySearch(arrayListGetVideoItems, videoItemNext, (Comparator) videoMediaStoreSync.searchComparator);
                    if(iBinarySearch >= 0 && iBinarySearch < arrayListGetVideoItems.size()) {
                        variateVideoItem = (VideoItem) arrayListGetVideoItems.get(iBinarySearch);
                    } else {
                        variateVideoItem = null;
                    }
                    if(variateVideoItem != null) {
                        // favorite can only be raised from the stored row: a stored true forces
                        // true, while a stored false leaves the scanned value, so a scanned true
                        // stays true.
                        if(variateVideoItem.favorite) {
                            videoItemNext.favorite = true;
                        }
                        videoItemNext.labels = variateVideoItem.labels;
                        videoItemNext.favoriteTime = variateVideoItem.favoriteTime;
                        videoItemNext.privacy = variateVideoItem.privacy;
                        videoItemNext.privacyOrigin = variateVideoItem.privacyOrigin;
                        videoItemNext.recycleOrigin = variateVideoItem.recycleOrigin;
                        videoItemNext.originalName = variateVideoItem.originalName;
                        videoItemNext.hidden = variateVideoItem.hidden;
                        videoItemNext.recycled = variateVideoItem.recycled;
                        videoItemNext.recycleTime = variateVideoItem.recycleTime;
                        // Date labels are copied whenever changed is false, even when dateTaken
                        // differs from the stored row.
                        if(!videoMediaStoreSync.changed) {
                            videoItemNext.yearLabel = variateVideoItem.yearLabel;
                            videoItemNext.monthLabel = variateVideoItem.monthLabel;
                            videoItemNext.dayLabel = variateVideoItem.dayLabel;
                            videoItemNext.weekLabel = variateVideoItem.weekLabel;
                        }
                        // A video is queued only if it still differs from its row and its
                        // dateTaken is unchanged; a video whose dateTaken moved gets no update,
                        // and its featured row is left alone.
                        if(!variateVideoItem.equals(videoItemNext) && videoItemNext.dateTaken == variateVideoItem.dateTaken) {
                            arrayList5.add(videoItemNext);
                            // Any featured row for this id is queued for deletion; it is rebuilt
                            // only when its year matches the video's year.
                            FeaturedVideoItem featuredVideoItem = imcCanceler.getFeaturedVideoItem(videoItemNext.id);
                            if(featuredVideoItem != null) {
                                arrayList6.add(featuredVideoItem);
                                // A null year on either side falls back to formatting that
                                // object's dateTaken. Equal strings give a new featured row with
                                // the old featuredYear; different strings leave the old row
                                // deleted with nothing in its place.
                                String str = featuredVideoItem.featuredYear;
                                if(str == null) {
                                    str = DateFormatter.instance.formatYear(featuredVideoItem.dateTaken);
                                }
                                String str2 = videoItemNext.yearLabel;
                                if(str2 == null) {
                                    str2 = DateFormatter.instance.formatYear(videoItemNext.dateTaken);
                                }
                                // The computed year is stored back, so a video whose label was
                                // null leaves with a formatted year.
                                videoItemNext.yearLabel = str2;
                                if(TextUtils.equals(str, str2)) {
                                    FeaturedVideoItem featuredVideoItem2 = new FeaturedVideoItem(videoItemNext);
                                    featuredVideoItem2.featuredYear = str;
                                    arrayList4.add(featuredVideoItem2);
                                }
                            }
                        }
                    }
                }
            }
            if(true ^ videoMediaStoreSync.changed) {
                videoMediaStoreSync.cancelAll();
            }
            // Writes happen in a fixed order: updated videos first, then stale featured rows are
            // removed, then rebuilt featured rows are written after their old versions are gone.
            if(!arrayList5.isEmpty()) {
                imcCanceler.updateVideoItems(arrayList5);
            }
            if(!arrayList6.isEmpty()) {
                imcCanceler.deleteFeaturedVideoItems(arrayList6);
            }
            if(!arrayList4.isEmpty()) {
                p1.F_2 roomDatabase = (AppMediaDatabase_Impl) imcCanceler.database;
                roomDatabase.b();
                roomDatabase.c();
                // r is in finally, so it runs after v even when the adapter write throws.
                try {
                    ((V1.b_2) imcCanceler.featuredVideoAdapter).r(arrayList4);
                    roomDatabase.v();
                } finally {
                    roomDatabase.r();
                }
            }
            c9.h_2.e("VideoMediaStoreProcessor ---> " + (System.currentTimeMillis() - currentTimeMillis), "msg");
            // changed is cleared only on this path; the empty-table insert leaves it unchanged.
            videoMediaStoreSync.changed = false;
            Collections.sort(arrayListGetVideoItems, (Comparator) videoMediaStoreSync.sortComparator);
        }
        // Both branches hand back the same list object that was read from host.
        return arrayList3;
    }
}
