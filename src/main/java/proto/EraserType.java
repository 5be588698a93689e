package proto;

import com.google.protobuf.Internal;

/**
 * Kind of an eraser stroke saved in IxreTroPb$EraserPb: ERASE removes the portrait, RESTORE
 * paints it back. UNRECOGNIZED stands for a number this version does not know.
 */
public enum EraserType implements Internal.EnumLite {
    ERASE(0),
    RESTORE(1),
    UNRECOGNIZED(-1);

    public static final int ERASE_VALUE = 0;
    public static final int RESTORE_VALUE = 1;

    private final int value;

    EraserType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /** Null for a number with no constant. */
    public static EraserType forNumber(int value) {
        switch (value) {
            case 0:
                return ERASE;
            case 1:
                return RESTORE;
            default:
                return null;
        }
    }
}
