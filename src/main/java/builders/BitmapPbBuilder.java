package builders;

import com.fenvaro.photos.id.common.pb.IxreTroPb$BitmapPb;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of IxreTroPb$BitmapPb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class BitmapPbBuilder extends GeneratedMessageLite.Builder<IxreTroPb$BitmapPb, BitmapPbBuilder> {
    public BitmapPbBuilder(IxreTroPb$BitmapPb defaultInstance) {
        super(defaultInstance);
    }

    public BitmapPbBuilder setHeight(int value) {
        copyOnWrite();
        IxreTroPb$BitmapPb.setHeight2(instance, value);
        return this;
    }

    public BitmapPbBuilder setPixels(ByteString value) {
        copyOnWrite();
        IxreTroPb$BitmapPb.setPixels2(instance, value);
        return this;
    }

    public BitmapPbBuilder setWidth(int value) {
        copyOnWrite();
        IxreTroPb$BitmapPb.setWidth2(instance, value);
        return this;
    }
}
