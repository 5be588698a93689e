/*
 * Builds a background swatch message one field at a time. Callers chain the setters and then call
 * the inherited build(). Every setter calls copyOnWrite before writing, so a message already
 * returned by build(), or the shared default it started from, is left as it was. Getters read the
 * message in progress without copying it.
 */
package builders;

import com.fenvaro.photos.id.common.pb.IxreTroPb$BackgroundColorPb;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of IxreTroPb$BackgroundColorPb (a background swatch: solid color or gradient pair), in
 * the form protoc's lite generator gives: each setter copies the message on write and sets the
 * field through the message's static helper.
 */
public final class BackgroundColorPbBuilder extends GeneratedMessageLite.Builder<IxreTroPb$BackgroundColorPb, BackgroundColorPbBuilder> {
    /**
     * Starts from the given default message, so every field keeps its proto default until a setter
     * writes it.
     */
    public BackgroundColorPbBuilder(IxreTroPb$BackgroundColorPb defaultInstance) {
        super(defaultInstance);
    }

    public int getColor() {
        return instance.getColor();
    }

    public BackgroundColorPbBuilder setColor(int value) {
        copyOnWrite();
        // Writes only the solid color; the gradient start and end colors and both flags keep the
        // values they had.
        IxreTroPb$BackgroundColorPb.setColor2(instance, value);
        return this;
    }

    public int getGradientEndColor() {
        return instance.getGradientEndColor();
    }

    public BackgroundColorPbBuilder setGradientEndColor(int value) {
        copyOnWrite();
        IxreTroPb$BackgroundColorPb.setGradientEndColor2(instance, value);
        return this;
    }

    public int getGradientStartColor() {
        return instance.getGradientStartColor();
    }

    public BackgroundColorPbBuilder setGradientStartColor(int value) {
        copyOnWrite();
        IxreTroPb$BackgroundColorPb.setGradientStartColor2(instance, value);
        return this;
    }

    public boolean getIsCustom() {
        return instance.getIsCustom();
    }

    public BackgroundColorPbBuilder setIsCustom(boolean value) {
        copyOnWrite();
        IxreTroPb$BackgroundColorPb.setIsCustom2(instance, value);
        return this;
    }

    public boolean getIsGradient() {
        return instance.getIsGradient();
    }

    /**
     * Changes only the flag. The color and both gradient colors keep their earlier values, so a
     * swatch switched to a gradient still needs its start and end colors set.
     */
    public BackgroundColorPbBuilder setIsGradient(boolean value) {
        copyOnWrite();
        IxreTroPb$BackgroundColorPb.setIsGradient2(instance, value);
        return this;
    }
}
