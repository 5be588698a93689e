package builders;

import com.fenvaro.photos.id.common.pb.IxreTroPb$TrimIDPhotoPb;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of IxreTroPb$TrimIDPhotoPb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class TrimIDPhotoPbBuilder extends GeneratedMessageLite.Builder<IxreTroPb$TrimIDPhotoPb, TrimIDPhotoPbBuilder> {
    public TrimIDPhotoPbBuilder(IxreTroPb$TrimIDPhotoPb defaultInstance) {
        super(defaultInstance);
    }
}
