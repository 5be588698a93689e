/*
 * Collects an ID photo specification into a message: a nested SpecificPb, two size-type codes, the
 * same size in millimetres, inches and pixels with a dpi, a background color, home-show and
 * history fields, a category resource and key, and a locale string. Each setter calls copyOnWrite
 * before writing, so a setter called after build() changes a fresh copy and the built message
 * stays as it was. Each getter reads the message in progress without copying it. Setters return
 * the builder, so a caller chains them and ends with the inherited build().
 */
package builders;

import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificIDPhotoPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificPb;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of IxreTroPb$SpecificIDPhotoPb (the 18 fields of an ID photo specification), in the
 * form protoc's lite generator gives: each setter copies the message on write and sets the field
 * through the message's static helper; the getters read the message being built, so Kotlin can
 * use the fields as properties (SpecificIDPhoto.toProto).
 */
public final class SpecificIDPhotoBuilder extends GeneratedMessageLite.Builder<IxreTroPb$SpecificIDPhotoPb, SpecificIDPhotoBuilder> {
    /**
     * Holds the given default message until the first setter copies it; a builder whose setters
     * never run builds a message with every field at its default.
     */
    public SpecificIDPhotoBuilder(IxreTroPb$SpecificIDPhotoPb defaultInstance) {
        super(defaultInstance);
    }

    public IxreTroPb$SpecificPb getSpecific() {
        return instance.getSpecific();
    }

    public SpecificIDPhotoBuilder setSpecific(IxreTroPb$SpecificPb value) {
        copyOnWrite();
        // This helper takes the value before the message, the reverse of the order used by every
        // other helper this builder calls.
        IxreTroPb$SpecificIDPhotoPb.setSpecific2(value, instance);
        return this;
    }

    public int getRequiredSizeType() {
        return instance.getRequiredSizeType();
    }

    public SpecificIDPhotoBuilder setRequiredSizeType(int value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setRequiredSizeType2(instance, value);
        return this;
    }

    public int getSizeTye() {
        return instance.getSizeTye();
    }

    public SpecificIDPhotoBuilder setSizeTye(int value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setSizeTye2(instance, value);
        return this;
    }

    public float getMmWidth() {
        return instance.getMmWidth();
    }

    /**
     * Millimetres, inches and pixels are stored side by side. No setter here converts one into
     * another or reads dpi, so a caller who changes mmWidth must also set inchWidth and pixelWidth
     * if the three are to agree.
     */
    public SpecificIDPhotoBuilder setMmWidth(float value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setMmWidth2(instance, value);
        return this;
    }

    public float getMmHeight() {
        return instance.getMmHeight();
    }

    public SpecificIDPhotoBuilder setMmHeight(float value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setMmHeight2(instance, value);
        return this;
    }

    public float getInchWidth() {
        return instance.getInchWidth();
    }

    public SpecificIDPhotoBuilder setInchWidth(float value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setInchWidth2(instance, value);
        return this;
    }

    public float getInchHeight() {
        return instance.getInchHeight();
    }

    public SpecificIDPhotoBuilder setInchHeight(float value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setInchHeight2(instance, value);
        return this;
    }

    public int getPixelWidth() {
        return instance.getPixelWidth();
    }

    /**
     * Stores the pixel count exactly as given; nothing here checks it against mmWidth or dpi.
     */
    public SpecificIDPhotoBuilder setPixelWidth(int value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setPixelWidth2(instance, value);
        return this;
    }

    public int getPixelHeight() {
        return instance.getPixelHeight();
    }

    public SpecificIDPhotoBuilder setPixelHeight(int value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setPixelHeight2(instance, value);
        return this;
    }

    public int getDpi() {
        return instance.getDpi();
    }

    /**
     * Dpi is only stored and rescales none of the pixel fields: changing dpi from 300 to 600
     * leaves pixelWidth and pixelHeight as they were.
     */
    public SpecificIDPhotoBuilder setDpi(int value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setDpi2(instance, value);
        return this;
    }

    public int getBackgroundColor() {
        return instance.getBackgroundColor();
    }

    public SpecificIDPhotoBuilder setBackgroundColor(int value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setBackgroundColor2(instance, value);
        return this;
    }

    public boolean getHomeShow() {
        return instance.getHomeShow();
    }

    /**
     * Writes only the flag; homeShowPosition keeps its value whether homeShow is true or false.
     */
    public SpecificIDPhotoBuilder setHomeShow(boolean value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setHomeShow2(instance, value);
        return this;
    }

    public int getHomeShowPosition() {
        return instance.getHomeShowPosition();
    }

    public SpecificIDPhotoBuilder setHomeShowPosition(int value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setHomeShowPosition2(instance, value);
        return this;
    }

    public boolean getHistory() {
        return instance.getHistory();
    }

    public SpecificIDPhotoBuilder setHistory(boolean value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setHistory2(instance, value);
        return this;
    }

    public long getHistoryTime() {
        return instance.getHistoryTime();
    }

    /**
     * Unlike the int fields, the time is passed as a long, so values beyond the int range reach
     * the message unchanged.
     */
    public SpecificIDPhotoBuilder setHistoryTime(long value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setHistoryTime2(instance, value);
        return this;
    }

    public int getCategoryRes() {
        return instance.getCategoryRes();
    }

    public SpecificIDPhotoBuilder setCategoryRes(int value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setCategoryRes2(instance, value);
        return this;
    }

    public String getCategoryKey() {
        return instance.getCategoryKey();
    }

    /**
     * categoryKey and categoryRes are separate fields; setting one leaves the other as it was.
     */
    public SpecificIDPhotoBuilder setCategoryKey(String value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setCategoryKey2(instance, value);
        return this;
    }

    public String getLocale() {
        return instance.getLocale();
    }

    public SpecificIDPhotoBuilder setLocale(String value) {
        copyOnWrite();
        IxreTroPb$SpecificIDPhotoPb.setLocale2(instance, value);
        return this;
    }
}
