package builder;

import com.fenvaro.photos.id.common.pb.IxreTroPb$ClothElementPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$ElementPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$RectPb;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of IxreTroPb$ClothElementPb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class ClothElementPbBuilder extends GeneratedMessageLite.Builder<IxreTroPb$ClothElementPb, ClothElementPbBuilder> {
    public ClothElementPbBuilder(IxreTroPb$ClothElementPb defaultInstance) {
        super(defaultInstance);
    }

    public ClothElementPbBuilder applyClothBitmap(IxreTroPb$BitmapPb value) {
        copyOnWrite();
        IxreTroPb$ClothElementPb.applyClothBitmap(instance, value);
        return this;
    }

    public ClothElementPbBuilder applyElement(IxreTroPb$ElementPb value) {
        copyOnWrite();
        IxreTroPb$ClothElementPb.applyElement(instance, value);
        return this;
    }

    public ClothElementPbBuilder applyCollar(IxreTroPb$RectPb value) {
        copyOnWrite();
        IxreTroPb$ClothElementPb.applyCollar(instance, value);
        return this;
    }
}
