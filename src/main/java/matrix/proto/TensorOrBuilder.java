package matrix.proto;

import com.google.protobuf.I0_2;

/**
 * Adds no members; TensorBuilder uses it as its type over I0_2.
 */
public interface TensorOrBuilder extends I0_2 {}
