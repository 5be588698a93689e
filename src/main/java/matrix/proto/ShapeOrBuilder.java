/*
 * Adds no members to MessageLiteOrBuilder, and ShapeBuilder implements it.
 */
package matrix.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ShapeOrBuilder extends MessageLiteOrBuilder {}
