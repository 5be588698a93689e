package matrix.proto;

import com.google.protobuf.I0_2;

/**
 * Adds no members; MatrixBuilder uses it as its type over I0_2.
 */
public interface MatrixOrBuilder extends I0_2 {}
