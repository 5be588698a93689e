package builders;

import com.fenvaro.photos.id.common.pb.IxreTroPb$IDPhotoPb;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of IxreTroPb$IDPhotoPb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class IDPhotoPbBuilder extends GeneratedMessageLite.Builder<IxreTroPb$IDPhotoPb, IDPhotoPbBuilder> {
    public IDPhotoPbBuilder(IxreTroPb$IDPhotoPb defaultInstance) {
        super(defaultInstance);
    }
}
