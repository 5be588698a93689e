package builders;

import com.fenvaro.photos.id.common.pb.IxreTroPb$TextElementPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$RectFPb;
import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;

/**
 * Builder of IxreTroPb$TextElementPb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class TextElementPbBuilder extends GeneratedMessageLite.Builder<IxreTroPb$TextElementPb, TextElementPbBuilder> {
    public TextElementPbBuilder(IxreTroPb$TextElementPb defaultInstance) {
        super(defaultInstance);
    }

    public TextElementPbBuilder addAllMatrix(ArrayList value) {
        copyOnWrite();
        IxreTroPb$TextElementPb.addAllMatrixOf(instance, value);
        return this;
    }

    public TextElementPbBuilder setEditRect(IxreTroPb$RectFPb value) {
        copyOnWrite();
        IxreTroPb$TextElementPb.setEditRectOf(instance, value);
        return this;
    }

    public TextElementPbBuilder setText(String value) {
        copyOnWrite();
        IxreTroPb$TextElementPb.setTextOf(instance, value);
        return this;
    }

    public TextElementPbBuilder setTextColor(int value) {
        copyOnWrite();
        IxreTroPb$TextElementPb.setTextColorOf(value, instance);
        return this;
    }
}
