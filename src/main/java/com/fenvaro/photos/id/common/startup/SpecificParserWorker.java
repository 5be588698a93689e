/*
 * Runs as a WorkManager job that loads the specification catalogue from an XML resource and
 * refreshes three tables. doWork pulls the categories, ID photo sizes and paper sizes out of the
 * parsed result and writes them in that order inside one blocking transaction. Each row is tried
 * as an update first and inserted only when the update touched no row, so rerunning the job adds
 * no duplicates.
 */
package com.fenvaro.photos.id.common.startup;

import android.content.Context;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.startup.AppInitializer;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.idphoto.data.SpecificPhotoDao;

import com.fenvaro.photos.id.common.R;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.common.data.specific.SpecificParser;
import com.fenvaro.photos.id.common.data.specific.Specifications;

import java.util.List;

import kotlin.Unit;

/**
 * Enqueued by SpecificParserInitializer on every start: inflates the specification XML shipped
 * with the app (res/xml/specifications.xml) with SpecificParser and writes its categories, ID
 * photo sizes and paper sizes to the database in one transaction. A row already stored is updated
 * in place (an ID photo keeps its history mark and time); a new key is inserted.
 */
public class SpecificParserWorker extends Worker {
    public SpecificParserWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public Result doWork() {
        Specifications specifications = new SpecificParser(getApplicationContext()).inflate(R.xml.specifications);
        // A null parse ends the job before any database work.
        if (specifications == null) {
            return Result.failure();
        }
        List<SpecificCategory> categories = specifications.getSpecifics(SpecificCategory.class);
        List<SpecificIDPhoto> photos = specifications.getSpecifics(SpecificIDPhoto.class);
        List<SpecificPaper> papers = specifications.getSpecifics(SpecificPaper.class);
        IDPhotoDatabase database = AppInitializer.getInstance(getApplicationContext())
                .initializeComponent(IDPhotoDatabaseInitializer.class);
        SpecificPhotoDao dao = database.getSpecificDao();
        DBUtil.performBlocking(dao.database, false, true, connection -> {
            for (SpecificCategory category : categories) {
                // handle returns the number of rows updated, and 0 means the key is new. On a
                // first run every update hits 0 rows, so every category is inserted.
                if (dao.categoryWriteAdapter.handle(connection, category) == 0) {
                    dao.categoryInsertAdapter.insert(connection, category);
                }
            }
            for (SpecificIDPhoto photo : photos) {
                // The read must come before the write: the update writes the whole photo object,
                // so without copying in the stored history values, the parsed defaults would
                // overwrite them.
                try (SQLiteStatement statement = connection.prepare(
                        "SELECT `isHistory`, `historyTime` FROM `IDPhotoSpecific` WHERE `key` = ?")) {
                    statement.bindText(1, photo.getKey());
                    // When no row matches, step is false and the parsed values stay; isHistory is
                    // stored as an integer, and any non-zero value counts as true.
                    if (statement.step()) {
                        photo.history = statement.getLong(0) != 0L;
                        photo.historyTime = statement.getLong(1);
                    }
                }
                if (dao.photoWriteAdapter.handle(connection, photo) == 0) {
                    dao.photoInsertAdapter.insert(connection, photo);
                }
            }
            for (SpecificPaper paper : papers) {
                if (dao.paperWriteAdapter.handle(connection, paper) == 0) {
                    dao.paperInsertAdapter.insert(connection, paper);
                }
            }
            return Unit.INSTANCE;
        });
        return Result.success();
    }
}
