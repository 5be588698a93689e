package builders;

import com.fenvaro.photos.id.common.pb.IxreTroPb$RectFPb;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of IxreTroPb$RectFPb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class RectFPbBuilder extends GeneratedMessageLite.Builder<IxreTroPb$RectFPb, RectFPbBuilder> {
    public RectFPbBuilder(IxreTroPb$RectFPb defaultInstance) {
        super(defaultInstance);
    }

    public RectFPbBuilder setBottom(float value) {
        copyOnWrite();
        IxreTroPb$RectFPb.setBottomOf(instance, value);
        return this;
    }

    public RectFPbBuilder setLeft(float value) {
        copyOnWrite();
        IxreTroPb$RectFPb.setLeftOf(instance, value);
        return this;
    }

    public RectFPbBuilder setRight(float value) {
        copyOnWrite();
        IxreTroPb$RectFPb.setRightOf(instance, value);
        return this;
    }

    public RectFPbBuilder setTop(float value) {
        copyOnWrite();
        IxreTroPb$RectFPb.setTopOf(instance, value);
        return this;
    }
}
