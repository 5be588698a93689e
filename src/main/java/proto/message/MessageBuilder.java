/*
 * Concrete builder over the U_2 base that routes each interface method to a base-class routine.
 * Both s_2 parsing entry points go to i, the n_2 entry point to h, and merging to k or j. r, u and
 * g return this builder so calls can chain; m returns nothing.
 */
package proto.message;

import com.google.protobuf.G0_2;
import com.google.protobuf.G_2;
import com.google.protobuf.H0_2;
import com.google.protobuf.I0_2;
import com.google.protobuf.U_2;
import com.google.protobuf.a_2;
import com.google.protobuf.b0_2;
import com.google.protobuf.n_2;
import com.google.protobuf.s_2;

public final class MessageBuilder extends U_2 implements I0_2
{
    @Override
    public final b0_2 c() {
        return a();
    }

    @Override
    public final H0_2 getDefaultInstanceForType() {
        // X is inherited from the base and seeded with the default instance the constructor passes
        // up.
        return X;
    }

    @Override
    public final U_2 l(final H0_2 message) {
        return k(message);
    }

    @Override
    public final void m(final s_2 input, final G_2 registry) {
        i(input, registry);
    }

    @Override
    public final G0_2 r(final n_2 data, final G_2 registry) {
        h(data, registry);
        return this;
    }

    @Override
    public final G0_2 u(final s_2 input, final G_2 registry) {
        i(input, registry);
        return this;
    }

    @Override
    public final U_2 g(final a_2 message) {
        // The incoming message must be a b0_2, or this cast throws ClassCastException.
        j((b0_2)message);
        return this;
    }

    /**
     * The default instance handed to the base is what getDefaultInstanceForType later returns.
     */
    public MessageBuilder(final b0_2 defaultInstance) {
        super(defaultInstance);
    }
}
