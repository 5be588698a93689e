/*
 * Builder subclass whose methods all delegate to inherited methods without changing their
 * arguments. Where the return type is the builder, the result is mostly this, which allows chained
 * calls. No state is added, and the constructor just forwards its parent.
 */
package app.delegate;

import com.google.protobuf.G0_2;
import com.google.protobuf.G_2;
import com.google.protobuf.H0_2;
import com.google.protobuf.I0_2;
import com.google.protobuf.U_2;
import com.google.protobuf.b0_2;
import com.google.protobuf.n_2;
import com.google.protobuf.s_2;

public final class NnapiOptionsBuilder extends U_2 implements I0_2 {
    @Override
    public final b0_2 c() {
        return a();
    }

    @Override
    public final U_2 g(com.google.protobuf.a_2 messageLite) {
        j((b0_2) messageLite);
        return this;
    }

    @Override
    public final H0_2 getDefaultInstanceForType() {
        return X;
    }

    @Override
    public final U_2 l(H0_2 messageLite) {
        // Unlike r and u, this returns whatever k yields instead of returning this directly.
        return k(messageLite);
    }

    @Override
    public final void m(s_2 codedInputStream, G_2 extensionRegistryLite) {
        i(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final G0_2 r(n_2 data, G_2 extensionRegistryLite) {
        h(data, extensionRegistryLite);
        return this;
    }

    @Override
    public final G0_2 u(s_2 codedInputStream, G_2 extensionRegistryLite) {
        i(codedInputStream, extensionRegistryLite);
        return this;
    }

    public NnapiOptionsBuilder(b0_2 builderParent) {
        super(builderParent);
    }
}
