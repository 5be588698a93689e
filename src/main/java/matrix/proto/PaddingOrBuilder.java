package matrix.proto;

import com.google.protobuf.I0_2;

/**
 * Adds no members; PaddingBuilder uses it as its type over I0_2.
 */
public interface PaddingOrBuilder extends I0_2 {}
