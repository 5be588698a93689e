/*
 * Builder class whose only constructor passes the supplied default instance straight to its
 * superclass.
 */
package crypto.format;

import com.google.crypto.tink.shaded.protobuf.t_2;
import com.google.crypto.tink.shaded.protobuf.v_2;

public final class KeyFormatBuilder extends t_2 {
    public KeyFormatBuilder(v_2 defaultInstance) {
        super(defaultInstance);
    }
}
