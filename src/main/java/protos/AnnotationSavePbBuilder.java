package protos;

import com.fenvaro.photos.id.common.pb.IxreTroPb$AnnotationSavePb;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of IxreTroPb$AnnotationSavePb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class AnnotationSavePbBuilder extends GeneratedMessageLite.Builder<IxreTroPb$AnnotationSavePb, AnnotationSavePbBuilder> {
    public AnnotationSavePbBuilder(IxreTroPb$AnnotationSavePb defaultInstance) {
        super(defaultInstance);
    }
}
