package builders;

import com.fenvaro.photos.id.common.pb.IxreTroPb$RectPb;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of IxreTroPb$RectPb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class ActionCallback extends GeneratedMessageLite.Builder<IxreTroPb$RectPb, ActionCallback> {
    public ActionCallback(IxreTroPb$RectPb defaultInstance) {
        super(defaultInstance);
    }

    public ActionCallback setBottom(int value) {
        copyOnWrite();
        IxreTroPb$RectPb.setBottom2(instance, value);
        return this;
    }

    public ActionCallback setLeft(int value) {
        copyOnWrite();
        IxreTroPb$RectPb.setLeft2(instance, value);
        return this;
    }

    public ActionCallback setRight(int value) {
        copyOnWrite();
        IxreTroPb$RectPb.setRight2(instance, value);
        return this;
    }

    public ActionCallback setTop(int value) {
        copyOnWrite();
        IxreTroPb$RectPb.setTop2(instance, value);
        return this;
    }
}
