/*
 * Writes a NetworkConnectionInfo into an ObjectEncoderContext as two named fields, networkType and
 * then mobileSubtype, taking each value straight from the object.
 */
package app.firelog.model;

import java.io.IOException;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class NetworkConnectionInfoEncoder implements ObjectEncoder {
    public static final FieldDescriptor NETWORK_TYPE_KEY = FieldDescriptor.of("networkType");
    public static final FieldDescriptor MOBILE_SUBTYPE_KEY = FieldDescriptor.of("mobileSubtype");
    /**
     * Stateless, so one shared instance serves all encode calls.
     */
    public static final NetworkConnectionInfoEncoder INSTANCE = new NetworkConnectionInfoEncoder();

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        NetworkConnectionInfoBase networkConnectionInfoBase = (NetworkConnectionInfoBase) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // The object is accepted as the base type but read as NetworkConnectionInfo to reach its
        // fields.
        NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo) networkConnectionInfoBase;
        NetworkType networkType = networkConnectionInfo.networkType;
        // Null values are passed on as they are; what happens to a null is decided by the context.
        objectEncoderContext.add(NETWORK_TYPE_KEY, networkType);
        MobileSubtype mobileSubtype = networkConnectionInfo.mobileSubtype;
        objectEncoderContext.add(MOBILE_SUBTYPE_KEY, mobileSubtype);
    }
}
