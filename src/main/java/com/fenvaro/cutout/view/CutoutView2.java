/*
 * Concrete AbstractCutoutView exposing the constructor that layout inflation calls with XML
 * attributes.
 */
package com.fenvaro.cutout.view;

import android.content.Context;
import android.util.AttributeSet;

import app.cutout.draw.AbstractCutoutView;

public class CutoutView2 extends AbstractCutoutView {

    public CutoutView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
