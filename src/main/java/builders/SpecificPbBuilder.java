package builders;

import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificPb;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of IxreTroPb$SpecificPb (key, titleRes, iconRes), in the form protoc's lite generator
 * gives: each setter copies the message on write and sets the field through the message's static
 * helper; the getters read the message being built.
 */
public final class SpecificPbBuilder extends GeneratedMessageLite.Builder<IxreTroPb$SpecificPb, SpecificPbBuilder> {
    public SpecificPbBuilder(IxreTroPb$SpecificPb defaultInstance) {
        super(defaultInstance);
    }

    public String getKey() {
        return instance.getKey();
    }

    public SpecificPbBuilder setKey(String value) {
        copyOnWrite();
        IxreTroPb$SpecificPb.setKeyOf(instance, value);
        return this;
    }

    public int getTitleRes() {
        return instance.getTitleRes();
    }

    public SpecificPbBuilder setTitleRes(int value) {
        copyOnWrite();
        IxreTroPb$SpecificPb.setTitleResOf(instance, value);
        return this;
    }

    public int getIconRes() {
        return instance.getIconRes();
    }

    public SpecificPbBuilder setIconRes(int value) {
        copyOnWrite();
        IxreTroPb$SpecificPb.setIconResOf(instance, value);
        return this;
    }
}
