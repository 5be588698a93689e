/*
 * Enqueues a single SpecificParserWorker run at app startup. App Startup first creates WorkManager
 * and the ID-photo database through the two listed initializers.
 */
package com.fenvaro.photos.id.common.startup;

import android.content.Context;

import androidx.startup.Initializer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public class SpecificParserInitializer implements Initializer {
    @Override
    public List dependencies() {
        // App Startup runs both of these initializers before create, so WorkManager.getInstance
        // below finds an initialized singleton.
        return Arrays.asList(WorkManagerInitializer.class, IDPhotoDatabaseInitializer.class);
    }

    @Override
    public Object create(Context context) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SpecificParserWorker.class).build();
        Intrinsics.checkNotNullParameter(context, "context");
        WorkManager.getInstance(context).enqueue(request);
        // Returns null, so initializers that depend on this one receive no component.
        return null;
    }
}
