/*
 * Fills in one auto-clothes-changer message: its viewport, fake-neck data, masks, landmarks and
 * drawing matrices. Every setter returns the builder, so calls can be chained before the message
 * is taken out with the build methods inherited from GeneratedMessageLite.Builder.
 */
package builder;

import com.fenvaro.photos.id.common.pb.IxreTroPb$AutoClothesChangerPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$RectFPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$RectPb;
import com.google.protobuf.GeneratedMessageLite;

import java.util.List;

/**
 * Builder of IxreTroPb$AutoClothesChangerPb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class AutoClothesChangerPbBuilder extends GeneratedMessageLite.Builder<IxreTroPb$AutoClothesChangerPb, AutoClothesChangerPbBuilder> {
    /**
     * The given message is the starting template. Calling copyOnWrite before each change keeps a
     * message already returned by build from being altered later.
     */
    public AutoClothesChangerPbBuilder(IxreTroPb$AutoClothesChangerPb defaultInstance) {
        super(defaultInstance);
    }

    public AutoClothesChangerPbBuilder setViewPortTo(IxreTroPb$RectFPb value) {
        copyOnWrite();
        IxreTroPb$AutoClothesChangerPb.setViewPortTo(instance, value);
        return this;
    }

    public AutoClothesChangerPbBuilder addAllFakeNeckDrawableMatrixTo(List value) {
        copyOnWrite();
        IxreTroPb$AutoClothesChangerPb.addAllFakeNeckDrawableMatrixTo(instance, value);
        return this;
    }

    /**
     * addAllLandmarkTo accepts any Iterable, while the two matrix methods need a List. Each passes
     * the collection on to the message's helper as it is.
     */
    public AutoClothesChangerPbBuilder addAllLandmarkTo(Iterable value) {
        copyOnWrite();
        IxreTroPb$AutoClothesChangerPb.addAllLandmarkTo(instance, value);
        return this;
    }

    public AutoClothesChangerPbBuilder addAllMaskDrawMatrixTo(List value) {
        copyOnWrite();
        IxreTroPb$AutoClothesChangerPb.addAllMaskDrawMatrixTo(instance, value);
        return this;
    }

    /**
     * The face-in mask, fake-neck and hair-out mask setters all take the same BitmapPb type, so
     * passing a bitmap to the wrong one still compiles.
     */
    public AutoClothesChangerPbBuilder setFaceInMaskTo(IxreTroPb$BitmapPb value) {
        copyOnWrite();
        IxreTroPb$AutoClothesChangerPb.setFaceInMaskTo(instance, value);
        return this;
    }

    public AutoClothesChangerPbBuilder setFakeNeckTo(IxreTroPb$BitmapPb value) {
        copyOnWrite();
        IxreTroPb$AutoClothesChangerPb.setFakeNeckTo(instance, value);
        return this;
    }

    /**
     * This setter takes the integer RectPb, unlike setViewPortTo, which takes the float RectFPb.
     */
    public AutoClothesChangerPbBuilder setFakeNeckTopBoundsTo(IxreTroPb$RectPb value) {
        copyOnWrite();
        IxreTroPb$AutoClothesChangerPb.setFakeNeckTopBoundsTo(instance, value);
        return this;
    }

    public AutoClothesChangerPbBuilder setHairOutMaskTo(IxreTroPb$BitmapPb value) {
        copyOnWrite();
        IxreTroPb$AutoClothesChangerPb.setHairOutMaskTo(instance, value);
        return this;
    }
}
