package com.fenvaro.photos.id.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that always reports focus so that a marquee keeps scrolling.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always reporting focus lets the marquee run without the view ever taking input focus.
     */
    @Override
    public final boolean isFocused() {
        return true;
    }
}
