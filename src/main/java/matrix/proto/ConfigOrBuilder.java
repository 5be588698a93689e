package matrix.proto;

import com.google.protobuf.I0_2;

/**
 * Adds no members; ConfigBuilder uses it as its type over I0_2.
 */
public interface ConfigOrBuilder extends I0_2 {}
