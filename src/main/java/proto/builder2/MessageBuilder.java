/*
 * Concrete builder whose only constructor passes a default message to the superclass. Every
 * override forwards to an inherited method. g, r and u return this after forwarding, so calls can
 * be chained. c and l return whatever a and k produce. m makes the same call as u but returns
 * nothing.
 */
package proto.builder2;

import com.google.protobuf.G0_2;
import com.google.protobuf.G_2;
import com.google.protobuf.H0_2;
import com.google.protobuf.I0_2;
import com.google.protobuf.U_2;
import com.google.protobuf.a_2;
import com.google.protobuf.b0_2;
import com.google.protobuf.n_2;
import com.google.protobuf.s_2;

public final class MessageBuilder extends U_2 implements I0_2 {
    @Override
    public final b0_2 c() {
        return a();
    }

    @Override
    public final H0_2 getDefaultInstanceForType() {
        // The default instance is the inherited field X, not one held by this class.
        return X;
    }

    @Override
    public final U_2 g(a_2 message) {
        j((b0_2) message);
        return this;
    }

    @Override
    public final G0_2 r(n_2 data, G_2 registry) {
        h(data, registry);
        return this;
    }

    @Override
    public final G0_2 u(s_2 input,
                        G_2 registry) {
        i(input, registry);
        return this;
    }

    @Override
    public final void m(s_2 input, G_2 registry) {
        i(input, registry);
    }

    @Override
    public final U_2 l(H0_2 other) {
        return k(other);
    }

    public MessageBuilder(b0_2 defaultInstance) {
        super(defaultInstance);
    }
}
