package com.bumptech.glide;

import android.content.Context;

/** The photo widgets' size helper (an app class under the name its callers use). */
public final class d_2 {
    private d_2() {
    }

    /** dp to whole pixels at the context's density. */
    public static int z(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
