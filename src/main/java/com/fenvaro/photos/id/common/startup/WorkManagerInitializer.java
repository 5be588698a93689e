package com.fenvaro.photos.id.common.startup;

import android.content.Context;

import androidx.startup.Initializer;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.List;

public class WorkManagerInitializer implements Initializer<WorkManager> {
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @Override
    public WorkManager create(Context context) {
        Configuration.Builder builder = new Configuration.Builder();
        Configuration configuration = builder.build();
        Intrinsics.checkNotNullParameter(context, "context");
        // Initialise the WorkManager singleton once with this configuration; a second call is
        // rejected with IllegalStateException ("WorkManager is already initialized").
        WorkManager.initialize(context, configuration);
        return WorkManager.getInstance(context);
    }
}
