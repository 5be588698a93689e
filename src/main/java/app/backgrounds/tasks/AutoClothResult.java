/*
 * Holds, in final fields, everything one automatic clothing pass produced: the chosen cloth item,
 * the hair and face masks, the output size, landmark data, a fake-neck bitmap with its top bounds,
 * and the inference time. It is one implementation of AutoClothState. Its equals, hashCode and
 * toString cover every field, so two results match only when all ten fields match.
 */
package app.backgrounds.tasks;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.fenvaro.photos.id.common.data.clothes.ClothItem;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PathUtils;

// 自动衣物结果的类
public final class AutoClothResult implements AutoClothState {
    public final ClothItem clothItem;
    public final Bitmap hairOutMask;
    public final Bitmap faceInMask;
    public final int width;
    public final int height;
    /**
     * Declared as Object, yet the constructor only accepts a List, so any value stored here is a
     * List or null.
     */
    public final Object landmark;
    public final ArrayList landmarkCons;
    public final Bitmap fakeNeck; // 假脖子
    public final Rect fakeNeckTopBounds; // 假脖子的边界
    public final long inferenceTime; // 推理时间

    public AutoClothResult(ClothItem clothItem, Bitmap hairOutMask, Bitmap faceInMask, int width, int height, List landmark, ArrayList landmarkCons, Bitmap fakeNeck, Rect fakeNeckTopBounds, long inferenceTime) {
        this.clothItem = clothItem;
        this.hairOutMask = hairOutMask;
        this.faceInMask = faceInMask;
        this.width = width;
        this.height = height;
        this.landmark = landmark;
        this.landmarkCons = landmarkCons;
        this.fakeNeck = fakeNeck;
        this.fakeNeckTopBounds = fakeNeckTopBounds;
        this.inferenceTime = inferenceTime;
    }
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoClothResult)) {
            return false;
        }
        AutoClothResult autoClothResult = (AutoClothResult) obj;
        ClothItem clothItem = this.clothItem;
        // clothItem is compared through c9.h_2.a, and hashCode below lets it be null with a hash
        // of 0; each of the other object fields is compared with its own equals.
        if (!c9.h_2.a(clothItem, autoClothResult.clothItem)) {
            return false;
        }
        // Bitmap does not override equals, so each bitmap field matches only when both results
        // hold the very same Bitmap object, not merely equal pixels.
        if (!this.hairOutMask.equals(autoClothResult.hairOutMask)) {
            return false;
        }
        if (!this.faceInMask.equals(autoClothResult.faceInMask)) {
            return false;
        }
        if (this.width != autoClothResult.width) {
            return false;
        }
        if (this.height != autoClothResult.height) {
            return false;
        }
        if (!this.landmark.equals(autoClothResult.landmark)) {
            return false;
        }
        if (!this.landmarkCons.equals(autoClothResult.landmarkCons)) {
            return false;
        }
        if (!this.fakeNeck.equals(autoClothResult.fakeNeck)) {
            return false;
        }
        if (!this.fakeNeckTopBounds.equals(autoClothResult.fakeNeckTopBounds)) {
            return false;
        }
        return this.inferenceTime == autoClothResult.inferenceTime;
    }

    public final int hashCode() {
        ClothItem clothItem = this.clothItem;
        // Builds the hash outward from clothItem in field order: each object field's hash is added
        // to the running value times 31, width and height are folded in through
        // PathUtils.combineHash, and Long.hashCode(inferenceTime) is added last.
        return Long.hashCode(this.inferenceTime) + ((this.fakeNeckTopBounds.hashCode() + ((this.fakeNeck.hashCode() + ((this.landmarkCons.hashCode() + ((this.landmark.hashCode() + PathUtils.combineHash(this.height, PathUtils.combineHash(this.width, (this.faceInMask.hashCode() + ((this.hairOutMask.hashCode() + ((clothItem == null ? 0 : clothItem.hashCode()) * 31)) * 31)) * 31, 31), 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        // The printed label reads AutoClothSuccess rather than the class name, so log searches
        // need that text.
        return "AutoClothSuccess(clothItem=" + this.clothItem + ", hairOutMask=" + this.hairOutMask + ", faceInMask=" + this.faceInMask + ", width=" + this.width + ", height=" + this.height + ", landmark=" + this.landmark + ", landmarkCons=" + this.landmarkCons + ", fakeNeck=" + this.fakeNeck + ", fakeNeckTopBounds=" + this.fakeNeckTopBounds + ", inferenceTime=" + this.inferenceTime + ")";
    }
}
