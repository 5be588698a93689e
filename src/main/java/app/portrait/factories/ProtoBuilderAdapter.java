/*
 * Subclass of q_2 that only passes the given s_2 up to its superclass constructor.
 */
package app.portrait.factories;

import androidx.datastore.preferences.protobuf.q_2;
import androidx.datastore.preferences.protobuf.s_2;

public final class ProtoBuilderAdapter extends q_2 {
    public ProtoBuilderAdapter(s_2 protoBuilder) {
        super(protoBuilder);
    }
}
