package proto;

import com.fenvaro.photos.id.common.pb.IxreTroPb$EraserLayerPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$RectFPb;
import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;

/**
 * Builder of IxreTroPb$EraserLayerPb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class MediaPagerAdapter extends GeneratedMessageLite.Builder<IxreTroPb$EraserLayerPb, MediaPagerAdapter> {
    public MediaPagerAdapter(IxreTroPb$EraserLayerPb defaultInstance) {
        super(defaultInstance);
    }

    public MediaPagerAdapter addAllErasers(ArrayList value) {
        copyOnWrite();
        IxreTroPb$EraserLayerPb.addAllErasers2(instance, value);
        return this;
    }

    public MediaPagerAdapter setViewPort(IxreTroPb$RectFPb value) {
        copyOnWrite();
        IxreTroPb$EraserLayerPb.setViewPort2(instance, value);
        return this;
    }
}
