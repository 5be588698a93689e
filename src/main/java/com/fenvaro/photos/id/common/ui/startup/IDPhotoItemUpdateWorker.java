package com.fenvaro.photos.id.common.ui.startup;

import D1.a_2;

import G.h_2;

import M1.i_2;
import M1.t_2;

import android.content.Context;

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

import p1.F_2;

public class IDPhotoItemUpdateWorker extends Worker {
    public IDPhotoItemUpdateWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    // Refreshes the specific data and name resources of all stored items.
    @Override
    public final t_2 d() {
        SpecificPhotoDao specificPhotoDao =
                ((IDPhotoDatabase) a_2.c(this.a).d(IDPhotoDatabaseInitializer.class)).getSpecificDao();
        IdPhotoQuery query = new IdPhotoQuery(4);
        // All items are loaded at once, changed in memory, then written back together after the
        // loop.
        List list = (List) h_2.w(specificPhotoDao.database, true, false, query);
        Iterator iterator = list.iterator();
        F_2 database;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Read on every pass, including the last, so it is set for the write even when the
            // list is empty.
            database = specificPhotoDao.database;
            if (!hasNext) {
                break;
            }
            IDPhotoItem item = (IDPhotoItem) iterator.next();
            String specificId = item.specificId;
            Specific specific = specificPhotoDao.findSpecific(specificId);
            // A matching Specific takes priority; its data and name replace the item's.
            if (specific != null) {
                item.specificData = specific.data;
                item.nameRes = specific.nameRes;
                continue;
            }
            // These fixed ids are checked only after no Specific matched.
            if (!specificId.equals("ChangeBackground") && !specificId.equals("Annotation")) {
                if (specificId.equals("Customize")) {
                    // Resource id of the name for customized items.
                    item.nameRes = 2131951770;
                    continue;
                }
                // Remaining ids fall back to a paper lookup; with no match the stored nameRes is
                // kept.
                Specific paper = (SpecificPaper) h_2.w(database, true, false, new SpecificQuery(specificId, 1));
                if (paper != null) {
                    item.nameRes = paper.nameRes;
                }
                continue;
            }
            // Resource id of the name for background-change and annotation items.
            item.nameRes = 2131952495;
        }
        // Every loaded item is written back in one call, whether or not it changed.
        h_2.w(database, false, true, new DaoWriteAction(specificPhotoDao, list, 2));
        return new t_2(i_2.b);
    }
}
