package com.fenvaro.photos.id.cutout;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The AI cutout's native library (cutoutimage-procs), which can't be had here: DetailView (the base
 * of the cutout canvas) loads it when its class is first used and calls its two functions. This
 * stands in for both: the load does nothing; nativeApplyAiMask puts the AI mask's transparency
 * onto the photo, nativeLasso carves the lasso's cleared area out of the bitmap; both answer 0, the
 * library's "done". The library's own refinement of the edges is not done. Registered for every
 * run in robolectric.properties (its package instrumented there); as a shadow of a view group it
 * extends Robolectric's view group shadow.
 */
@Implements(className = "com.fenvaro.cutout.view.DetailView", isInAndroidSdk = false)
public class CutoutLibraryShadow extends ShadowViewGroup {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected int nativeLasso(Bitmap bitmap, Bitmap maskBitmap, int width, int height) {
        keepAlpha(bitmap, maskBitmap, width, height);
        return 0;
    }

    @Implementation
    protected int nativeApplyAiMask(Bitmap originBitmap, Bitmap originMaskBitmap, int width, int height) {
        keepAlpha(originBitmap, originMaskBitmap, width, height);
        return 0;
    }

    /** Each pixel of target keeps at most the alpha of mask's pixel at the same place. */
    private static void keepAlpha(Bitmap target, Bitmap mask, int width, int height) {
        if (target == null || mask == null || !target.isMutable()) {
            return;
        }
        int w = Math.min(width, Math.min(target.getWidth(), mask.getWidth()));
        int h = Math.min(height, Math.min(target.getHeight(), mask.getHeight()));
        int[] pixels = new int[w];
        int[] maskPixels = new int[w];
        for (int y = 0; y < h; y++) {
            target.getPixels(pixels, 0, w, 0, y, w, 1);
            mask.getPixels(maskPixels, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int alpha = Math.min(pixels[x] >>> 24, maskPixels[x] >>> 24);
                pixels[x] = (alpha << 24) | (pixels[x] & 0xFFFFFF);
            }
            target.setPixels(pixels, 0, w, 0, y, w, 1);
        }
    }
}
