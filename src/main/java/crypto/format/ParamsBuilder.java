/*
 * Builder class whose only constructor passes the supplied default instance straight to its
 * superclass.
 */
package crypto.format;

import com.google.crypto.tink.shaded.protobuf.t_2;
import com.google.crypto.tink.shaded.protobuf.v_2;

public final class ParamsBuilder extends t_2 {
    public ParamsBuilder(v_2 defaultInstance) {
        super(defaultInstance);
    }
}
