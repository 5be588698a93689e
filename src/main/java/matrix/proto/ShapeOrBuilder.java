package matrix.proto;

import com.google.protobuf.I0_2;

/**
 * Adds no members; ShapeBuilder uses it as its type over I0_2.
 */
public interface ShapeOrBuilder extends I0_2 {}
