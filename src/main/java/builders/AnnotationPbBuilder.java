package builders;

import com.fenvaro.photos.id.common.pb.IxreTroPb$AnnotationPb;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of IxreTroPb$AnnotationPb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class AnnotationPbBuilder extends GeneratedMessageLite.Builder<IxreTroPb$AnnotationPb, AnnotationPbBuilder> {
    public AnnotationPbBuilder(IxreTroPb$AnnotationPb defaultInstance) {
        super(defaultInstance);
    }

    public AnnotationPbBuilder applyIsDefaultTextColor(boolean value) {
        copyOnWrite();
        IxreTroPb$AnnotationPb.applyIsDefaultTextColor(instance, value);
        return this;
    }

    public AnnotationPbBuilder applyText(String value) {
        copyOnWrite();
        IxreTroPb$AnnotationPb.applyText(instance, value);
        return this;
    }
}
