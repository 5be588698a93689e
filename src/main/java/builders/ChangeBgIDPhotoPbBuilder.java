package builders;

import com.fenvaro.photos.id.common.pb.IxreTroPb$ChangeBgIDPhotoPb;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of IxreTroPb$ChangeBgIDPhotoPb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class ChangeBgIDPhotoPbBuilder extends GeneratedMessageLite.Builder<IxreTroPb$ChangeBgIDPhotoPb, ChangeBgIDPhotoPbBuilder> {
    public ChangeBgIDPhotoPbBuilder(IxreTroPb$ChangeBgIDPhotoPb defaultInstance) {
        super(defaultInstance);
    }
}
