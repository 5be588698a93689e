package com.fenvaro.photos.id.common.ui.startup;

import D1.b_2;

import M1.x_2;

import N1.t_2;

import V1.z_2;

import android.content.Context;

import com.fenvaro.photos.id.common.startup.SpecificParserInitializer;

import java.util.Collections;
import java.util.List;

public class IDPhotoItemInitializer implements b_2 {
    @Override
    public final List a() {
        // SpecificParserInitializer is the one dependency and must run before this.
        return Collections.singletonList(SpecificParserInitializer.class);
    }

    @Override
    public final Object b(Context context) {
        // Builds a request for the item update worker and hands it on.
        x_2 request =
                new z_2(IDPhotoItemUpdateWorker.class).k();
        t_2.B(context).h(request);
        // Nothing is produced for dependents.
        return null;
    }
}
