/*
 * Writes a ClientInfo into an ObjectEncoderContext as two named fields, clientType and then
 * androidClientInfo. The client type written is always the ANDROID_FIREBASE constant rather than a
 * value read from the object, and the nested AndroidClientInfo is handed to the context as one
 * value.
 */
package app.firelog.model;

import java.io.IOException;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ClientInfoEncoder implements ObjectEncoder {
    public static final FieldDescriptor CLIENT_TYPE_KEY = FieldDescriptor.of("clientType");
    public static final FieldDescriptor ANDROID_CLIENT_INFO_KEY = FieldDescriptor.of("androidClientInfo");
    /**
     * Holds no per-call state, so one shared instance serves every encode call.
     */
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        ClientInfoBase clientInfoBase = (ClientInfoBase) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        ClientInfo clientInfo = (ClientInfo) clientInfoBase;
        ClientType clientType = ClientType.ANDROID_FIREBASE;
        objectEncoderContext.add(CLIENT_TYPE_KEY, clientType);
        AndroidClientInfo androidClientInfo = clientInfo.androidClientInfo;
        objectEncoderContext.add(ANDROID_CLIENT_INFO_KEY, androidClientInfo);
    }
}
