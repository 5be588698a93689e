/*
 * Protocol buffer builder for one message type, built from the message passed to its constructor.
 * Each override only forwards to an inherited method of the base builder and returns either that
 * method's result or this builder for chaining.
 */
package proto.builder3;

import com.google.protobuf.G0_2;
import com.google.protobuf.G_2;
import com.google.protobuf.H0_2;
import com.google.protobuf.I0_2;
import com.google.protobuf.U_2;
import com.google.protobuf.b0_2;
import com.google.protobuf.n_2;
import com.google.protobuf.s_2;

public final class RequestBuilder extends U_2 implements I0_2 {
    @Override
    public final b0_2 c() {
        return a();
    }

    @Override
    public final U_2 g(com.google.protobuf.a_2 message) {
        // The message is cast to b0_2, so a message of any other class throws ClassCastException.
        j((b0_2) message);
        return this;
    }

    @Override
    public final H0_2 getDefaultInstanceForType() {
        return X;
    }

    @Override
    public final U_2 l(H0_2 other) {
        return k(other);
    }

    @Override
    public final void m(s_2 input, G_2 registry) {
        i(input, registry);
    }

    /**
     * r and u return this so calls can be chained, while m makes the same call as u but returns
     * nothing.
     */
    @Override
    public final G0_2 r(n_2 data, G_2 registry) {
        h(data, registry);
        return this;
    }

    public RequestBuilder(b0_2 defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final G0_2 u(s_2 input, G_2 registry) {
        i(input, registry);
        return this;
    }
}
