/*
 * Adds no members to MessageLiteOrBuilder, and PaddingBuilder implements it.
 */
package matrix.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PaddingOrBuilder extends MessageLiteOrBuilder {}
