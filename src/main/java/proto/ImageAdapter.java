package proto;

import com.fenvaro.photos.id.common.pb.IxreTroPb$EraserPb;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of IxreTroPb$EraserPb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class ImageAdapter extends GeneratedMessageLite.Builder<IxreTroPb$EraserPb, ImageAdapter> {
    public ImageAdapter(IxreTroPb$EraserPb defaultInstance) {
        super(defaultInstance);
    }

    public ImageAdapter setPath(String value) {
        copyOnWrite();
        IxreTroPb$EraserPb.setPath2(instance, value);
        return this;
    }

    public ImageAdapter setStrokeWidth(float value) {
        copyOnWrite();
        IxreTroPb$EraserPb.setStrokeWidth2(instance, value);
        return this;
    }

    public ImageAdapter setType(EraserType value) {
        copyOnWrite();
        IxreTroPb$EraserPb.setType2(instance, value);
        return this;
    }
}
