/*
 * Declares no members of its own beyond those inherited from MessageLiteOrBuilder.
 */
package matrix.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StrideOrBuilder extends MessageLiteOrBuilder {}
