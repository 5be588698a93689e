/*
 * Scans every stored image row, deletes the rows whose file path no longer exists together with
 * their featured rows, and appends the removed items to the caller's list. invoke builds a fresh
 * job through create and runs invokeSuspend directly, returning its Boolean result. The file
 * checks and database calls all happen on the calling thread.
 */
package app.gallery.recycle;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import app.media.dao.MediaItemDao;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class RemoveMissingImagesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaRepository host;
    /**
     * Caller-owned list that receives the removed items; it is only appended to, and each copy
     * made by create shares it.
     */
    public final ArrayList items;

    public RemoveMissingImagesJob(MediaRepository host, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.host = host;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((RemoveMissingImagesJob) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoveMissingImagesJob(this.host, this.items, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MediaItemDao mediaItemDao;
        ResultKt.throwOnFailure(obj);
        MediaRepository mediaRepository = this.host;
        new ArrayList();
        mediaItemDao = mediaRepository.database;
        ArrayList arrayList = new ArrayList();
        try {
            ArrayList imageItems = mediaItemDao.getImageItems();
            ArrayList arrayList2 = new ArrayList();
            Iterator it = imageItems.iterator();
            while(it.hasNext()) {
                ImageItem imageItem = (ImageItem) it.next();
                String mediaPath = imageItem.path;
                // Rows with a null path are kept; a row is removed only when it has a non-null
                // path and File.exists reports false for it.
                if(mediaPath != null && !new File(mediaPath).exists()) {
                    arrayList.add(imageItem);
                    // Featured rows are looked up one query per missing image and deleted in a
                    // second batch after the image rows.
                    FeaturedImageItem featuredImageItem = mediaItemDao.getFeaturedImageItem(imageItem.id);
                    if(featuredImageItem != null) {
                        arrayList2.add(featuredImageItem);
                    }
                }
            }
            mediaItemDao.deleteImageItems(arrayList);
            mediaItemDao.deleteFeaturedImageItems(arrayList2);
        } catch (IllegalStateException e10) {
            Intrinsics.checkNotNullParameter("IllegalStateException " + e10.getMessage(), "msg");
        }
        // addAll returns true only when at least one image was found missing; for example, two
        // missing files give true and none give false.
        return this.items.addAll(arrayList);
    }
}
