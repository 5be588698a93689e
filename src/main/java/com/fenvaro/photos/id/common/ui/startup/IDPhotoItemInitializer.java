/*
 * App Startup initializer that, once SpecificParserInitializer has run, enqueues a one-time
 * IDPhotoItemUpdateWorker with WorkManager.
 */
package com.fenvaro.photos.id.common.ui.startup;

import androidx.startup.Initializer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import android.content.Context;

import com.fenvaro.photos.id.common.startup.SpecificParserInitializer;

import java.util.Collections;
import java.util.List;

public class IDPhotoItemInitializer implements Initializer {
    @Override
    public final List dependencies() {
        // Declaring this dependency makes App Startup initialize the parser before this
        // initializer's create runs.
        return Collections.singletonList(SpecificParserInitializer.class);
    }

    @Override
    public final Object create(Context context) {
        WorkRequest request =
                new OneTimeWorkRequest.Builder(IDPhotoItemUpdateWorker.class).build();
        WorkManager.getInstance(context).enqueue(request);
        // Returns null because the initializer produces no value for others to use.
        return null;
    }
}
