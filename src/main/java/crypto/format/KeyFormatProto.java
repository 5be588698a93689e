/*
 * Message class with two int fields, version_ and keySize_, declared under field numbers 1 and 2;
 * only the key size has a public getter. Class loading creates one default instance and hands it,
 * with the class, to a static superclass call. parseFrom and the f dispatcher start from that
 * instance. The dispatcher creates the parser lazily and keeps it in a volatile field.
 */
package crypto.format;

import com.google.crypto.tink.shaded.protobuf.B_2;
import com.google.crypto.tink.shaded.protobuf.U_2;
import com.google.crypto.tink.shaded.protobuf.Y_2;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.n_2;
import com.google.crypto.tink.shaded.protobuf.u_2;
import com.google.crypto.tink.shaded.protobuf.v_2;

public final class KeyFormatProto extends v_2 {
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private static final KeyFormatProto DEFAULT_INSTANCE;
    private static volatile U_2 PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int keySize_;
    private int version_;

    static {
        KeyFormatProto keyFormatProto = new KeyFormatProto();
        DEFAULT_INSTANCE = keyFormatProto;
        v_2.l(KeyFormatProto.class, keyFormatProto);
    }

    public static KeyFormatProto parseFrom(h_2 data, n_2 extensionRegistry)
            throws B_2 {
        // Parsing starts from DEFAULT_INSTANCE, which the static block sets before any static
        // method can run.
        return (KeyFormatProto) v_2.j(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    // Dispatches the generated-message operations by their index.
    @Override
    public final Object f(int method) {
        // Index 0 yields the byte 1, 3 a fresh empty message, 4 a new builder, 5 the shared
        // default and 6 the parser.
        switch (r.KeyBuilder.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Y_2(DEFAULT_INSTANCE,
                        "", new Object[]{"version_", "keySize_"});
            case 3:
                return new KeyFormatProto();
            case 4:
                return new KeyFormatProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once the parser exists,
                // and the second read inside the lock stops two threads from each installing their
                // own.
                U_2 parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormatProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new u_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any ordinal outside 0 to 6 is rejected.
                throw new UnsupportedOperationException();
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }
}
