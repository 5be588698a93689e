package proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view of IxreTroPb$EraserPb (the EraserPbOrBuilder of protoc's lite generator), used by
 * EraserLayerPb's list of erasers.
 */
public interface SpecificListAdapter extends MessageLiteOrBuilder {
}
