/*
 * Assembles a trim save message from a source bitmap, a result bitmap, the ID photo specification
 * and a list of matrix values. Each setter calls copyOnWrite before writing, so a message already
 * built stays unchanged, and returns the builder so calls can chain.
 */
package builders;

import com.fenvaro.photos.id.common.pb.IxreTroPb$TrimSavePb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificIDPhotoPb;
import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;

/**
 * Builder of IxreTroPb$TrimSavePb, in the form protoc's lite generator gives: each setter copies the message
 * on write and sets the field through the message's static helper.
 */
public final class TrimSavePbBuilder extends GeneratedMessageLite.Builder<IxreTroPb$TrimSavePb, TrimSavePbBuilder> {
    public TrimSavePbBuilder(IxreTroPb$TrimSavePb defaultInstance) {
        super(defaultInstance);
    }

    /**
     * The list is a raw ArrayList, so the compiler doesn't check its element type; the caller must
     * fill it with the type the helper expects.
     */
    public TrimSavePbBuilder accessAddAllBitmapMatrix(ArrayList value) {
        copyOnWrite();
        IxreTroPb$TrimSavePb.accessAddAllBitmapMatrix(instance, value);
        return this;
    }

    public TrimSavePbBuilder accessSetBitmap(IxreTroPb$BitmapPb value) {
        copyOnWrite();
        IxreTroPb$TrimSavePb.accessSetBitmap(instance, value);
        return this;
    }

    /**
     * The result is a separate BitmapPb field from the source bitmap; setting one leaves the other
     * as it was.
     */
    public TrimSavePbBuilder accessSetResult(IxreTroPb$BitmapPb value) {
        copyOnWrite();
        IxreTroPb$TrimSavePb.accessSetResult(instance, value);
        return this;
    }

    public TrimSavePbBuilder accessSetSpecific(IxreTroPb$SpecificIDPhotoPb value) {
        copyOnWrite();
        IxreTroPb$TrimSavePb.accessSetSpecific(instance, value);
        return this;
    }
}
