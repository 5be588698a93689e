package matrix.proto;

import com.google.protobuf.I0_2;

/**
 * Declares nothing beyond what I0_2 already provides.
 */
public interface VectorOrBuilder extends I0_2 {}
