/*
 * Builds the app's Room database for App Startup. It has no prerequisites, so any initializer that
 * depends on it gets the finished instance.
 */
package com.fenvaro.photos.id.common.startup;

import android.content.Context;

import androidx.room.Room;
import androidx.startup.Initializer;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase;

import java.util.Collections;
import java.util.List;

/**
 * SpecificParserInitializer lists this class in its dependencies(); this class's own lists nothing.
 */
public class IDPhotoDatabaseInitializer implements Initializer<IDPhotoDatabase> {
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @Override
    public IDPhotoDatabase create(Context context) {
        // Room opens the file lazily on first use. Because allowMainThreadQueries is not set,
        // queries on this instance must run off the main thread.
        return Room.databaseBuilder(context, IDPhotoDatabase.class, "IxreTro-db").build();
    }
}
