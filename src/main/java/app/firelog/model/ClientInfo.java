/*
 * Wraps one AndroidClientInfo as client information whose client type is the fixed
 * ANDROID_FIREBASE constant, not a stored field. equals, hashCode and toString all use that
 * constant alongside the wrapped object.
 */
package app.firelog.model;

public final class ClientInfo extends ClientInfoBase {
    /**
     * Expected to be non-null: equals and hashCode call its methods without a null check.
     */
    public final AndroidClientInfo androidClientInfo;

    public ClientInfo(AndroidClientInfo androidClientInfo) {
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientInfoBase)) {
            return false;
        }
        ClientInfoBase clientInfoBase = (ClientInfoBase) obj;
        ClientInfo clientInfo = (ClientInfo) clientInfoBase;
        ClientType clientType = ClientType.ANDROID_FIREBASE;
        return clientType.equals(clientType) && this.androidClientInfo.equals(clientInfo.androidClientInfo);
    }

    @Override
    public final int hashCode() {
        // Same scheme as AndroidClientInfo: the constant's hash XOR 1000003, times 1000003, then
        // XOR the wrapped object's hash.
        return ((ClientType.ANDROID_FIREBASE.hashCode() ^ 1000003) * 1000003) ^ this.androidClientInfo.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ClientInfo{clientType=");
        builder.append(ClientType.ANDROID_FIREBASE);
        builder.append(", androidClientInfo=");
        builder.append(this.androidClientInfo);
        builder.append("}");
        return builder.toString();
    }
}
