package app.gallery.recycle;

import app.media.dao.MediaItemDao;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Finds stored image rows whose file is gone and removes them together with their featured rows.
 * The removed rows are appended to the caller's list.
 */
public final class RemoveMissingImagesJob extends T8.j_2 implements b9.c_2 {
    public final MediaRepository host;
    public final ArrayList items;

    public RemoveMissingImagesJob(MediaRepository host, ArrayList arrayList, R8.c_2 continuation) {
        super(2, continuation);
        this.host = host;
        this.items = arrayList;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        va.u_2 coroutineScope = (va.u_2) obj;
        return ((RemoveMissingImagesJob) q((R8.c_2) obj2, coroutineScope)).s(N8.o_2.a);
    }

    @Override
    public final R8.c_2 q(R8.c_2 continuation, Object obj) {
        // The same items list is handed to every new instance, so all runs append to one list.
        return new RemoveMissingImagesJob(this.host, this.items, continuation);
    }

    @Override
    public final Object s(Object obj) {
        MediaItemDao mediaItemDao;
        N1.v_2.t(obj);
        MediaRepository mediaRepository = this.host;
        new ArrayList();
        mediaItemDao = mediaRepository.trashLoader.database;
        ArrayList arrayList = new ArrayList();
        try {
            ArrayList imageItems = mediaItemDao.getImageItems();
            ArrayList arrayList2 = new ArrayList();
            Iterator it = imageItems.iterator();
            while(it.hasNext()) {
                ImageItem imageItem = (ImageItem) it.next();
                String mediaPath = imageItem.path;
                // A row with a null path is never treated as missing.
                if(mediaPath != null && !new File(mediaPath).exists()) {
                    arrayList.add(imageItem);
                    FeaturedImageItem featuredImageItem = mediaItemDao.getFeaturedImageItem(imageItem.id);
                    if(featuredImageItem != null) {
                        arrayList2.add(featuredImageItem);
                    }
                }
            }
            // Both deletes run only after the full scan, so an IllegalStateException during the
            // scan skips them.
            mediaItemDao.deleteCacheVideoItems(arrayList);
            mediaItemDao.deleteImageItems(arrayList2);
        } catch (IllegalStateException e10) {
            r9.c_2.c("IllegalStateException ", e10.getMessage(), "msg");
        }
        // Returns true only if at least one row was appended. After a caught exception, only the
        // rows collected before it are appended.
        return this.items.addAll(arrayList);
    }
}
