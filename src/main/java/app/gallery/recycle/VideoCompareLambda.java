/*
 * Reconciles the stored video records with the repository's videoItems. It reads and sorts the
 * DAO's videos and diffs them against a copy of videoItems, while a CaptureNode collects new,
 * updated, deleted and cache-delete entries. Each list that has entries is written through the
 * DAO, and the new-items list goes back through resultRef.X. An exception thrown by the DAO or by
 * the diff propagates out of s.
 */
package app.gallery.recycle;

import capture.CaptureNode;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import app.media.dao.MediaItemDao;
import app.callbacks.ConfigurableHolder;
import app.gallery.ImageSizeFixer;

import java.util.ArrayList;
import java.util.Collections;

public final class VideoCompareLambda extends T8.j_2 implements b9.c_2 {

   public final c9.q_2 resultRef;
   public final MediaRepository repository;

   public VideoCompareLambda(MediaRepository repository, R8.c_2 continuation, c9.q_2 resultRef) {
      super(2, continuation);
      this.resultRef = resultRef;
      this.repository = repository;
   }

   @Override
   public final R8.c_2 q(R8.c_2 continuation, Object value) {
      return new VideoCompareLambda(repository, continuation, resultRef);
   }

   @Override
   public final Object k(Object scope, Object continuation) {
      return ((VideoCompareLambda) this.q((R8.c_2) continuation, (va.u_2) scope)).s(N8.o_2.a);
   }

   @Override
   public final Object s(Object result) {
      N1.v_2.t(result);
      c9.q_2 holder = resultRef;
      MediaRepository repo = repository;
      ImageSizeFixer videoLoader;
      videoLoader = repo.videoLoader;
      ArrayList data;
      data = repo.videoItems;
      c9.h_2.e(data, "data");
      long startTime = System.currentTimeMillis();
      ArrayList target = new ArrayList<>();
      // The diff reads this copy rather than videoItems itself, while the CaptureNode is still
      // given the original data list.
      target.addAll(data);

      MediaItemDao dao = videoLoader.database;
      ArrayList base = dao.getVideoItems();
      String msg;

      Collections.sort(base, MediaItem.SORT_COMPARATOR);
      ArrayList newList = new ArrayList<>();
      ArrayList updateList = new ArrayList<>();
      ArrayList deleteList = new ArrayList<>();
      ArrayList cacheList = new ArrayList<>();
      new ConfigurableHolder(base, target, new da.d_2(13)).computeDiffResult()
            .dispatchUpdatesTo(new CaptureNode(newList, data, updateList, deleteList,
                  videoLoader, cacheList, 3));

      // Writes run in the order update, delete, insert, cache-delete, each only when its list has
      // entries, and the counts are put into message strings.
      if (!updateList.isEmpty()) {
         dao.updateVideoItems(updateList);
         msg = "VideoCompareProcessor ---> updateList " + updateList.size();
         c9.h_2.e(msg, "msg");
      }

      if (!deleteList.isEmpty()) {
         dao.deleteVideoItems(deleteList);
         msg = "VideoCompareProcessor ---> deleteVideo " + deleteList.size();
         c9.h_2.e(msg, "msg");
      }

      if (!newList.isEmpty()) {
         dao.insertVideoItems(newList);
         msg = "VideoCompareProcessor ---> insertAllVideos " + newList.size();
         c9.h_2.e(msg, "msg");
      }

      if (!cacheList.isEmpty()) {
         dao.deleteCacheVideoItems(cacheList);
      }

      long elapsed = System.currentTimeMillis() - startTime;
      msg = "VideoCompareProcessor ---> " + elapsed;
      c9.h_2.e(msg, "msg");

      // X always gets newList, which is empty when the diff found nothing to insert.
      holder.X = newList;
      return N8.o_2.a;
   }
}
