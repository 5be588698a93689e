/*
 * Reports whether an int is a known number of one of two enums, chosen by kind. The two shared
 * instances cover both cases.
 */
package matrix.proto;

import com.google.protobuf.j0_2;

public final class EnumVerifier implements j0_2 {
  public static final EnumVerifier verifiedEnumVerifier = new EnumVerifier(0);
  public static final EnumVerifier majorOrderVerifier = new EnumVerifier(1);

  public final int kind;

  public EnumVerifier(int kind) {
    this.kind = kind;
  }

  // Kind 0 checks VerifiedEnum numbers; any other kind checks MajorOrder numbers.
  @Override
  public final boolean a(int number) {
    switch (this.kind) {
      case 0:
        return VerifiedEnum.forNumber(number) != null;
      default:
        // Only 0 and 1 map to a MajorOrder constant, so a number such as 2 gives null and the
        // check returns false.
        return (number != 0
            ? (number != 1 ? null : MajorOrder.ROW_MAJOR)
            : MajorOrder.COLUMN_MAJOR)
            != null;
    }
  }
}
