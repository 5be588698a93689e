package pbsupport;

import com.fenvaro.photos.id.common.pb.IxreTroPb$ChangeBgSavePb;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of IxreTroPb$ChangeBgSavePb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class InitCoroutine extends GeneratedMessageLite.Builder<IxreTroPb$ChangeBgSavePb, InitCoroutine> {
    public InitCoroutine(IxreTroPb$ChangeBgSavePb defaultInstance) {
        super(defaultInstance);
    }
}
