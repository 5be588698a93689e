/*
 * Builder that keeps the given protobuf message through the superclass constructor and forwards
 * each method to an inherited one. g casts its argument to b0_2 before forwarding, so any other
 * message type throws ClassCastException. r and u return the builder itself for chaining; m calls
 * the same inherited method as u without returning anything.
 */
package proto.builder;

import com.google.protobuf.G0_2;
import com.google.protobuf.G_2;
import com.google.protobuf.H0_2;
import com.google.protobuf.I0_2;
import com.google.protobuf.U_2;
import com.google.protobuf.b0_2;
import com.google.protobuf.n_2;
import com.google.protobuf.s_2;

public final class SecondMessageBuilder extends U_2 implements I0_2 {
   public SecondMessageBuilder(b0_2 message) {
      super(message);
   }

   @Override
   public final b0_2 c() {
      return this.a();
   }

   @Override
   public final U_2 g(com.google.protobuf.a_2 message) {
      this.j((b0_2)message);
      return this;
   }

   @Override
   public final H0_2 getDefaultInstanceForType() {
      return this.X;
   }

   @Override
   public final U_2 l(H0_2 message) {
      return this.k(message);
   }

   @Override
   public final void m(s_2 input, G_2 registry) {
      this.i(input, registry);
   }

   @Override
   public final G0_2 r(n_2 data, G_2 registry) {
      this.h(data, registry);
      return this;
   }

   @Override
   public final G0_2 u(s_2 input, G_2 registry) {
      this.i(input, registry);
      return this;
   }
}
