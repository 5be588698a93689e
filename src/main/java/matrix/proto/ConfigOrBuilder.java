/*
 * Adds no members to MessageLiteOrBuilder, and ConfigBuilder implements it.
 */
package matrix.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ConfigOrBuilder extends MessageLiteOrBuilder {}
