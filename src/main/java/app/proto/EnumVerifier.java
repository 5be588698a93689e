/*
 * Decides whether an int is a known enum number. ZERO_VERIFIER accepts numbers that
 * EnumTypeZero.forNumber maps to a constant, and ONE_VERIFIER does the same with EnumTypeOne.
 */
package app.proto;

import com.google.protobuf.j0_2;

public final class EnumVerifier implements j0_2 {
    public final int kind;
    public static final EnumVerifier ZERO_VERIFIER = new EnumVerifier(0);
    public static final EnumVerifier ONE_VERIFIER = new EnumVerifier(1);

    public EnumVerifier(int i) {
        this.kind = i;
    }

    @Override
    public final boolean a(int i) {
        // Any kind other than 0 checks against EnumTypeOne.
        switch (this.kind) {
            case 0:
                // A number with no constant gives null, so the result is false.
                if (EnumTypeZero.forNumber(i) != null) {
                    return true;
                }
                return false;
            default:
                if (EnumTypeOne.forNumber(i) != null) {
                    return true;
                }
                return false;
        }
    }
}
