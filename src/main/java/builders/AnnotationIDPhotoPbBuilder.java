package builders;

import com.fenvaro.photos.id.common.pb.IxreTroPb$AnnotationIDPhotoPb;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of IxreTroPb$AnnotationIDPhotoPb (the older annotation save form), as protoc's lite
 * generator gives it.
 */
public final class AnnotationIDPhotoPbBuilder extends GeneratedMessageLite.Builder<IxreTroPb$AnnotationIDPhotoPb, AnnotationIDPhotoPbBuilder> {
    public AnnotationIDPhotoPbBuilder(IxreTroPb$AnnotationIDPhotoPb defaultInstance) {
        super(defaultInstance);
    }
}
