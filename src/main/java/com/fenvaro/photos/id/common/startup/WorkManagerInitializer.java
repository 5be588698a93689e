package com.fenvaro.photos.id.common.startup;

import D1.b_2;

import M1.B_2;
import M1.a_2;

import N1.t_2;
import N1.v_2;

import android.content.Context;

import c9.h_2;

import java.util.Collections;
import java.util.List;

public class WorkManagerInitializer implements b_2 {
    @Override
    public List a() {
        return Collections.emptyList();
    }

    @Override
    public Object b(Context context) {
        B_2 builder = new B_2(0);
        a_2 configuration = new a_2(builder);
        h_2.e(context, "context");
        // Initialise the WorkManager singleton once with this configuration.
        synchronized (t_2.o) {
            t_2 instance = t_2.m;
            // Both fields set means an earlier call already finished setup, so a second call is
            // rejected.
            if (instance != null && t_2.n != null) {
                throw new IllegalStateException("WorkManager is already initialized.  Did you try to initialize it manually without disabling WorkManagerInitializer? See WorkManager#initialize(Context, Configuration) or the class level Javadoc for more information.");
            }
            if (instance == null) {
                // Built from the application context and only while n is still null; m then points
                // at that same object.
                Context applicationContext = context.getApplicationContext();
                if (t_2.n == null) {
                    t_2.n = v_2.j(applicationContext, configuration);
                }
                t_2.m = t_2.n;
            }
        }
        return t_2.B(context);
    }
}
