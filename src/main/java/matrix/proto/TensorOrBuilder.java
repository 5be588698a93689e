/*
 * Adds no members to MessageLiteOrBuilder, and TensorBuilder implements it.
 */
package matrix.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TensorOrBuilder extends MessageLiteOrBuilder {}
