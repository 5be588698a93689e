package matrix.proto;

import com.google.protobuf.I0_2;

/**
 * Adds no members; RangeBuilder uses it as its type over I0_2.
 */
public interface RangeOrBuilder extends I0_2 {}
