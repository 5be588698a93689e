/*
 * Reconciles the stored image records with the repository's current imageItems list. It reads the
 * DAO's items, sorts them, diffs them against imageItems, and a CaptureNode sorts the changes into
 * insert, update, delete and cache-delete lists. The DAO then applies each list that has entries,
 * and the insert list is handed back through resultRef.X. k builds a fresh instance through q and
 * runs s at once.
 */
package app.gallery.recycle;

import capture.CaptureNode;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import app.media.dao.MediaItemDao;
import app.callbacks.ConfigurableHolder;
import app.gallery.ImageSizeFixer;
import sort.MediaSorter;

import java.util.ArrayList;
import java.util.Collections;

public final class ImageCompareLambda extends T8.j_2 implements b9.c_2 {

   public final c9.q_2 resultRef;
   public final MediaRepository repository;

   public ImageCompareLambda(MediaRepository repository, R8.c_2 continuation, c9.q_2 resultRef) {
      super(2, continuation);
      this.resultRef = resultRef;
      this.repository = repository;
   }

   @Override
   public final R8.c_2 q(R8.c_2 continuation, Object value) {
      return new ImageCompareLambda(repository, continuation, resultRef);
   }

   @Override
   public final Object k(Object scope, Object continuation) {
      return ((ImageCompareLambda) this.q((R8.c_2) continuation, (va.u_2) scope)).s(N8.o_2.a);
   }

   @Override
   public final Object s(Object result) {
      N1.v_2.t(result);
      c9.q_2 resultRef = this.resultRef;
      MediaRepository repo = this.repository;
      ImageSizeFixer imageLoader = repo.imageLoader;
      ArrayList base = repo.imageItems;
      MediaItemDao dao = imageLoader.database;
      c9.h_2.e(base, "data");
      long nowTime = System.currentTimeMillis();

      ArrayList resultList = new ArrayList<>();
      ArrayList updateList = new ArrayList<>();
      ArrayList deleteList = new ArrayList<>();
      ArrayList cacheList = new ArrayList<>();

      // diff the stored items against the current ones; failures leave all lists empty
      try {
         ArrayList compareList = dao.getImageItems();
         // Only the stored list is sorted, in place; base, the repository's own imageItems list,
         // goes into the diff as it is and is neither copied nor sorted here.
         Collections.sort(compareList, MediaItem.SORT_COMPARATOR);
         // An exception from the diff is caught and the lists are cleared, so the DAO writes below
         // are skipped.
         new ConfigurableHolder(compareList, base, new MediaSorter(10)).computeDiffResult()
               .dispatchUpdatesTo(new CaptureNode(resultList, base, updateList, deleteList,
                     imageLoader, cacheList, 2));
      } catch (Exception e) {
         resultList.clear();
         updateList.clear();
         deleteList.clear();
         cacheList.clear();
      }

      // Writes run in the order update, delete, cache-delete, insert, and each is skipped when its
      // list is empty, which is the case for all four after a caught exception.
      if (updateList.size() > 0) {
         dao.updateImageItems(updateList);
      }
      if (deleteList.size() > 0) {
         dao.deleteImageItems(deleteList);
      }
      if (!cacheList.isEmpty()) {
         dao.deleteCacheImageItems(cacheList);
      }
      if (resultList.size() > 0) {
         dao.insertImageItems(resultList);
      }
      String msg = "ImageCompareProcessor ---> " + (System.currentTimeMillis() - nowTime);
      c9.h_2.e(msg, "msg");
      // X always receives resultList, which is never null, so a later reader gets either the
      // inserted items or an empty list.
      resultRef.X = resultList;
      return N8.o_2.a;
   }
}
