/*
 * Adds no members to MessageLiteOrBuilder, and MatrixBuilder implements it.
 */
package matrix.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MatrixOrBuilder extends MessageLiteOrBuilder {}
