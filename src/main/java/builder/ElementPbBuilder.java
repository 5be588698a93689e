package builder;

import com.fenvaro.photos.id.common.pb.IxreTroPb$ElementPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$RectFPb;
import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;

/**
 * Builder of IxreTroPb$ElementPb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class ElementPbBuilder extends GeneratedMessageLite.Builder<IxreTroPb$ElementPb, ElementPbBuilder> {
    public ElementPbBuilder(IxreTroPb$ElementPb defaultInstance) {
        super(defaultInstance);
    }

    public ElementPbBuilder applyAllMatrix(ArrayList value) {
        copyOnWrite();
        IxreTroPb$ElementPb.applyAllMatrix(instance, value);
        return this;
    }

    public ElementPbBuilder applyOriginBounds(IxreTroPb$RectFPb value) {
        copyOnWrite();
        IxreTroPb$ElementPb.applyOriginBounds(instance, value);
        return this;
    }

    public ElementPbBuilder applyViewPort(IxreTroPb$RectFPb value) {
        copyOnWrite();
        IxreTroPb$ElementPb.applyViewPort(instance, value);
        return this;
    }
}
