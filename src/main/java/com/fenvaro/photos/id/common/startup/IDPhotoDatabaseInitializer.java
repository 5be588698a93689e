package com.fenvaro.photos.id.common.startup;

import D1.b_2;

import android.content.Context;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase;

import java.util.Collections;
import java.util.List;

import p1.c_2;

/**
 * SpecificParserInitializer lists this class in its a(); this class's own a() lists nothing.
 */
public class IDPhotoDatabaseInitializer implements b_2 {
    @Override
    public List a() {
        return Collections.emptyList();
    }

    @Override
    public Object b(Context context) {
        return c_2.c(context, IDPhotoDatabase.class, "IxreTro-db").b();
    }
}
