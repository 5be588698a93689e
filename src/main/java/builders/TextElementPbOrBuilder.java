package builders;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view of IxreTroPb$TextElementPb, as protoc's lite generator declares it for the messages
 * that hold text elements.
 */
public interface TextElementPbOrBuilder extends MessageLiteOrBuilder {
}
