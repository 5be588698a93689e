/*
 * Runs as a WorkManager job that merges a JSON clothes catalogue from the app's assets into the
 * database. doWork parses the whole asset into one Clothes object, joins its three lists, and
 * writes them in a single blocking transaction, looking each item up by cloth id to choose between
 * insert, update or skip.
 */
package com.fenvaro.photos.id.common.startup;

import android.content.Context;
import android.graphics.Rect;

import androidx.room.util.DBUtil;
import androidx.startup.AppInitializer;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.idphoto.data.ClothDao;
import app.idphoto.data.ClothItemQuery;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.clothes.ClothItem;
import com.fenvaro.photos.id.common.data.clothes.ClothTypeJsonAdapter;
import com.fenvaro.photos.id.common.data.clothes.Clothes;
import com.fenvaro.photos.id.common.data.clothes.RectJsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Enqueued by ClothesConfigureInitializer on every start: reads the clothes config shipped in the
 * assets (clothes/clothes_config.json) with the Moshi adapters of common.data.clothes and writes
 * its men, women and kids items to the ClothItem table in one transaction. A new id is inserted;
 * a stored item whose dateModified changed is updated and keeps its storageStatus.
 */
public class ClothesConfigureParserWorker extends Worker {
    public static final String CLOTHES_CONFIG = "clothes/clothes_config.json";

    public ClothesConfigureParserWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public Result doWork() {
        Moshi moshi = new Moshi.Builder()
                .add(new ClothTypeJsonAdapter())
                .add(Rect.class, new RectJsonAdapter())
                .build();
        Clothes clothes;
        // try-with-resources closes the asset stream on success and on failure; malformed JSON
        // raises an IOException subclass and lands in the same catch.
        try (InputStream stream = getApplicationContext().getAssets().open(CLOTHES_CONFIG)) {
            clothes = moshi.adapter(Clothes.class).fromJson(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return Result.failure();
        }
        // Moshi returns null when the document is the JSON literal null.
        if (clothes == null) {
            return Result.failure();
        }
        List<ClothItem> items = new ArrayList<>(clothes.getMenClothes());
        items.addAll(clothes.getWomenClothes());
        items.addAll(clothes.getKidsClothes());
        IDPhotoDatabase database = AppInitializer.getInstance(getApplicationContext())
                .initializeComponent(IDPhotoDatabaseInitializer.class);
        ClothDao clothDao = database.getPhotoDao();
        // The connection is writable and inside a transaction, so all inserts and updates commit
        // together; blocking is fine because doWork runs off the main thread.
        DBUtil.performBlocking(clothDao.database, false, true, connection -> {
            for (ClothItem item : items) {
                ClothItem stored = (ClothItem) new ClothItemQuery(item.getClothId(), clothDao).invoke(connection);
                if (stored == null) {
                    clothDao.insertionAdapter.insert(connection, item);
                } else if (stored.getDateModified() != item.getDateModified()) {
                    // storageStatus comes from the stored row, not the asset; copying it first
                    // stops the full-row update from resetting it.
                    item.setStorageStatus(stored.getStorageStatus());
                    clothDao.updateAdapter.handle(connection, item);
                }
            }
            return Unit.INSTANCE;
        });
        return Result.success();
    }
}
