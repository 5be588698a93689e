/*
 * Builds a SpecificSavePb one field at a time on top of the protobuf lite builder. Each method
 * first calls copyOnWrite, which gives the builder its own copy of the message once build() has
 * handed the current one out. It then passes the builder's instance and the value to the message's
 * static helper for that field, and returns the builder so calls can be chained. The addAll
 * methods fill the repeated fields, and the other methods set single fields.
 */
package idphotospb;

import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificSavePb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$AnnotationPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$AutoClothesChangerPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$BackgroundColorPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$ClothElementPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$EraserLayerPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$RectFPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificIDPhotoPb;
import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;

/**
 * Builder of IxreTroPb$SpecificSavePb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class SpecificSaveBuilder extends GeneratedMessageLite.Builder<IxreTroPb$SpecificSavePb, SpecificSaveBuilder> {
    /**
     * The default instance is the message the builder starts from, so any field that is never set
     * keeps its default value.
     */
    public SpecificSaveBuilder(IxreTroPb$SpecificSavePb defaultInstance) {
        super(defaultInstance);
    }

    public SpecificSaveBuilder addAllBitmapMatrix(ArrayList value) {
        // Without copyOnWrite first, a change made after build() would also alter the message that
        // build() already returned.
        copyOnWrite();
        IxreTroPb$SpecificSavePb.addAllBitmapMatrix(instance, value);
        return this;
    }

    public SpecificSaveBuilder addAllPositionAdjustMatrix(ArrayList value) {
        copyOnWrite();
        IxreTroPb$SpecificSavePb.addAllPositionAdjustMatrix(instance, value);
        return this;
    }

    /**
     * The list is a raw ArrayList, so the compiler checks none of its element types at this call.
     */
    public SpecificSaveBuilder addAllTextElements(ArrayList value) {
        copyOnWrite();
        IxreTroPb$SpecificSavePb.addAllTextElements(instance, value);
        return this;
    }

    public SpecificSaveBuilder setAnnotationTo(IxreTroPb$AnnotationPb value) {
        copyOnWrite();
        IxreTroPb$SpecificSavePb.setAnnotationTo(instance, value);
        return this;
    }

    public SpecificSaveBuilder setAutoClothesChangerTo(IxreTroPb$AutoClothesChangerPb value) {
        copyOnWrite();
        IxreTroPb$SpecificSavePb.setAutoClothesChangerTo(instance, value);
        return this;
    }

    public SpecificSaveBuilder setBgColorTo(IxreTroPb$BackgroundColorPb value) {
        copyOnWrite();
        IxreTroPb$SpecificSavePb.setBgColorTo(instance, value);
        return this;
    }

    public SpecificSaveBuilder setBitmapTo(IxreTroPb$BitmapPb value) {
        copyOnWrite();
        IxreTroPb$SpecificSavePb.setBitmapTo(instance, value);
        return this;
    }

    /**
     * The colour and the border size go in as plain ints, and this method neither checks nor
     * converts them.
     */
    public SpecificSaveBuilder setBorderColorTo(int value) {
        copyOnWrite();
        IxreTroPb$SpecificSavePb.setBorderColorTo(instance, value);
        return this;
    }

    public SpecificSaveBuilder setBorderSizeTo(int value) {
        copyOnWrite();
        IxreTroPb$SpecificSavePb.setBorderSizeTo(instance, value);
        return this;
    }

    public SpecificSaveBuilder setClothTo(IxreTroPb$ClothElementPb value) {
        copyOnWrite();
        IxreTroPb$SpecificSavePb.setClothTo(instance, value);
        return this;
    }

    public SpecificSaveBuilder setEraserLayerTo(IxreTroPb$EraserLayerPb value) {
        copyOnWrite();
        IxreTroPb$SpecificSavePb.setEraserLayerTo(instance, value);
        return this;
    }

    public SpecificSaveBuilder setPositionRectFTo(IxreTroPb$RectFPb value) {
        copyOnWrite();
        IxreTroPb$SpecificSavePb.setPositionRectFTo(instance, value);
        return this;
    }

    /**
     * setResultTo and setBitmapTo both take a BitmapPb but write different fields, so swapping the
     * two calls stores each image in the other's place.
     */
    public SpecificSaveBuilder setResultTo(IxreTroPb$BitmapPb value) {
        copyOnWrite();
        IxreTroPb$SpecificSavePb.setResultTo(instance, value);
        return this;
    }

    /**
     * Example of chaining: setSaveWidthTo(600).setSaveHeightTo(800) sets both sizes on one builder
     * because each setter returns this, and nothing here checks the two sizes against each other.
     */
    public SpecificSaveBuilder setSaveHeightTo(int value) {
        copyOnWrite();
        IxreTroPb$SpecificSavePb.setSaveHeightTo(instance, value);
        return this;
    }

    public SpecificSaveBuilder setSaveWidthTo(int value) {
        copyOnWrite();
        IxreTroPb$SpecificSavePb.setSaveWidthTo(instance, value);
        return this;
    }

    public SpecificSaveBuilder setSpecificTo(IxreTroPb$SpecificIDPhotoPb value) {
        copyOnWrite();
        IxreTroPb$SpecificSavePb.setSpecificTo(instance, value);
        return this;
    }
}
