/*
 * Adapts the inherited U_2 base to SessionEndOrBuilder. Each override calls one inherited method,
 * except getDefaultInstanceForType, which returns the inherited X. The methods g, r and u return
 * this so calls can chain.
 */
package app.session.events;

import com.google.protobuf.G0_2;
import com.google.protobuf.H0_2;
import com.google.protobuf.U_2;
import com.google.protobuf.b0_2;

public final class SessionEndBuilder extends U_2 implements SessionEndOrBuilder {
    @Override public final b0_2 c() {
        return a();
    }
    @Override public final U_2 g(com.google.protobuf.a_2 other) {
        // Because the cast precedes j, a non-b0_2 argument throws ClassCastException and j is
        // never called.
        j((b0_2) other);
        return this;
    }
    @Override public final H0_2 getDefaultInstanceForType() {
        return X;
    }
    @Override public final U_2 l(H0_2 other) {
        return k(other);
    }
    @Override public final void m(com.google.protobuf.s_2 input, com.google.protobuf.G_2 registry) {
        i(input, registry);
    }
    @Override public final G0_2 r(com.google.protobuf.n_2 data, com.google.protobuf.G_2 registry) {
        h(data, registry);
        return this;
    }
    @Override public final G0_2 u(com.google.protobuf.s_2 input, com.google.protobuf.G_2 registry) {
        i(input, registry);
        return this;
    }
    public SessionEndBuilder(b0_2 res) {
        super(res);
    }
}
