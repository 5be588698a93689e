package com.fenvaro.photos.id.common.startup;

import D1.b_2;

import M1.x_2;

import N1.t_2;

import V1.z_2;

import android.content.Context;

import c9.h_2;

import java.util.Arrays;
import java.util.List;

public class SpecificParserInitializer implements b_2 {
    @Override
    public List a() {
        // Refers to both other initializers by class, so renaming or replacing either must be done
        // here too.
        return Arrays.asList(WorkManagerInitializer.class, IDPhotoDatabaseInitializer.class);
    }

    @Override
    public Object b(Context context) {
        // Enqueues a fresh SpecificParserWorker request on every call; null is returned because
        // there is no result to hand on.
        x_2 request = new z_2(SpecificParserWorker.class).k();
        h_2.e(context, "context");
        t_2.B(context).h(request);
        return null;
    }
}
