/*
 * Ties the inherited U_2 builder to one message type, and each override only delegates to
 * inherited members. g, r and u return this builder so calls chain, while m passes the same stream
 * and registry to i as u does but returns nothing.
 */
package matrix.proto;

import com.google.protobuf.G0_2;
import com.google.protobuf.G_2;
import com.google.protobuf.H0_2;
import com.google.protobuf.I0_2;
import com.google.protobuf.U_2;
import com.google.protobuf.a_2;
import com.google.protobuf.b0_2;
import com.google.protobuf.n_2;
import com.google.protobuf.s_2;

public final class ScalarBuilder extends U_2 implements I0_2 {
  @Override
  public final b0_2 c() {
    return a();
  }

  @Override
  public final U_2 g(a_2 message) {
    // The cast throws ClassCastException for any a_2 that is not a b0_2, before j runs.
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
  public final void m(s_2 input, G_2 extensionRegistry) {
    i(input, extensionRegistry);
  }

  @Override
  public final G0_2 r(n_2 bytes, G_2 extensionRegistry) {
    h(bytes, extensionRegistry);
    return this;
  }

  @Override
  public final G0_2 u(s_2 input, G_2 extensionRegistry) {
    i(input, extensionRegistry);
    return this;
  }

  public ScalarBuilder(b0_2 defaultInstance) {
    super(defaultInstance);
  }
}
