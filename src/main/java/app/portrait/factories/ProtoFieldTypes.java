/*
 * Builds one shared G_2 from s0_2's STRING and MESSAGE constants and the default DetailFragment,
 * once, when the class is first initialized.
 */
package app.portrait.factories;

import androidx.datastore.preferences.protobuf.G_2;
import androidx.datastore.preferences.protobuf.o0_2;
import androidx.datastore.preferences.protobuf.q0_2;
import androidx.datastore.preferences.protobuf.s0_2;

public abstract class ProtoFieldTypes {
    public static final G_2 SCHEMA;

    static {
        o0_2 scalarType = s0_2.STRING;
        q0_2 messageType = s0_2.MESSAGE;
        DetailFragment detailFragment = DetailFragment.defaultInstance();
        SCHEMA = new G_2(scalarType, messageType, detailFragment);
    }
}
