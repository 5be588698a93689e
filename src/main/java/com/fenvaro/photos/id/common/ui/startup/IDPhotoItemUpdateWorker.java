/*
 * WorkManager job that refreshes the resource ids of stored ID photo items. It gets the database
 * through App Startup, reads the items in one blocking query, rewrites each item's icon or title
 * in memory from its specific, and saves the whole list back in one blocking write.
 */
package com.fenvaro.photos.id.common.ui.startup;

import androidx.startup.AppInitializer;

import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;

import android.content.Context;

import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.Specific;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;

import app.idphoto.data.DaoWriteAction;
import app.idphoto.data.IdPhotoQuery;
import app.idphoto.data.SpecificPhotoDao;
import app.idphoto.data.SpecificQuery;

import java.util.Iterator;
import java.util.List;


public class IDPhotoItemUpdateWorker extends Worker {
    public IDPhotoItemUpdateWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    // Refreshes the specific data and name resources of all stored items.
    @Override
    public final Result doWork() {
        SpecificPhotoDao specificPhotoDao =
                ((IDPhotoDatabase) AppInitializer.getInstance(getApplicationContext()).initializeComponent(IDPhotoDatabaseInitializer.class)).getSpecificDao();
        IdPhotoQuery query = new IdPhotoQuery(4);
        // Blocking reads are acceptable here because doWork runs on a worker thread.
        List list = (List) DBUtil.performBlocking(specificPhotoDao.database, true, false, query);
        Iterator iterator = list.iterator();
        RoomDatabase database;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Read before the exit check so that database is set for the final write, even when
            // the list is empty.
            database = specificPhotoDao.database;
            if (!hasNext) {
                break;
            }
            IDPhotoItem item = (IDPhotoItem) iterator.next();
            String specificId = item.specificName;
            Specific specific = specificPhotoDao.getSpecificPhoto(specificId);
            // A matching specific updates both the icon and the title. Every other branch changes
            // only the title.
            if (specific != null) {
                item.iconId = specific.iconRes;
                item.titleRes = specific.titleRes;
                continue;
            }
            // Names with no specific are handled by name. ChangeBackground and Annotation share
            // one title, Customize gets its own, and any other name falls back to a paper lookup.
            if (!specificId.equals("ChangeBackground") && !specificId.equals("Annotation")) {
                if (specificId.equals("Customize")) {
                    // Resource id of the name for customized items.
                    item.titleRes = 2131951770;
                    continue;
                }
                Specific paper = (SpecificPaper) DBUtil.performBlocking(database, true, false, new SpecificQuery(specificId, 1));
                // When no paper matches the name, the item keeps its existing title.
                if (paper != null) {
                    item.titleRes = paper.titleRes;
                }
                continue;
            }
            // Resource id of the name for background-change and annotation items.
            item.titleRes = 2131952495;
        }
        // Runs only after the loop, so every updated item is saved in this single write.
        DBUtil.performBlocking(database, false, true, new DaoWriteAction(specificPhotoDao, list, 2));
        return Result.success();
    }
}
