package matrix.proto;

import com.google.protobuf.I0_2;

/**
 * Adds no members; KernelBuilder uses it as its type over I0_2.
 */
public interface KernelOrBuilder extends I0_2 {}
