/*
 * Adds no members to MessageLiteOrBuilder, and KernelBuilder implements it.
 */
package matrix.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface KernelOrBuilder extends MessageLiteOrBuilder {}
