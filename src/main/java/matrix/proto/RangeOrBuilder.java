/*
 * Adds no members to MessageLiteOrBuilder, and RangeBuilder implements it.
 */
package matrix.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RangeOrBuilder extends MessageLiteOrBuilder {}
