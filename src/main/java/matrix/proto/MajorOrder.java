package matrix.proto;

import com.google.protobuf.Internal;

/**
 * Keep numbers 0 and 1: EnumVerifier hardcodes them instead of reading value.
 */
public enum MajorOrder implements Internal.EnumLite {
  COLUMN_MAJOR(0),
  ROW_MAJOR(1);

  // Number of this constant on the wire.
  public final int value;

  MajorOrder(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return value;
  }
}
