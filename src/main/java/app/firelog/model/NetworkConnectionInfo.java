/*
 * Pairs a network type with a mobile subtype as a value object. Either may be null; equals,
 * hashCode and toString treat null as an ordinary value, so two instances with both fields null
 * are equal and share one hash.
 */
package app.firelog.model;

public final class NetworkConnectionInfo extends NetworkConnectionInfoBase {
    public final MobileSubtype mobileSubtype;
    public final NetworkType networkType;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    /**
     * Compares networkType first and checks mobileSubtype only if that matched; null equals only
     * null.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean networkTypeEqual;
        boolean mobileSubtypeEqual;
        if (obj == this) {
            return true;
        }
        // Accepts any NetworkConnectionInfoBase, then reads its fields as NetworkConnectionInfo.
        if (!(obj instanceof NetworkConnectionInfoBase)) {
            return false;
        }
        NetworkConnectionInfoBase networkConnectionInfoBase = (NetworkConnectionInfoBase) obj;
        NetworkType networkType = this.networkType;
        if (networkType == null) {
            networkTypeEqual = ((NetworkConnectionInfo) networkConnectionInfoBase).networkType == null;
        } else {
            networkTypeEqual = networkType.equals(((NetworkConnectionInfo) networkConnectionInfoBase).networkType);
        }
        if (networkTypeEqual) {
            MobileSubtype mobileSubtype = this.mobileSubtype;
            MobileSubtype otherMobileSubtype = ((NetworkConnectionInfo) networkConnectionInfoBase).mobileSubtype;
            if (mobileSubtype == null) {
                mobileSubtypeEqual = otherMobileSubtype == null;
            } else {
                mobileSubtypeEqual = mobileSubtype.equals(otherMobileSubtype);
            }
            if (mobileSubtypeEqual) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Two-field form of the 1000003 scheme: (networkType hash XOR 1000003) * 1000003, then XOR the
     * mobileSubtype hash; with both fields null that is 1000003 * 1000003 wrapped to int,
     * -721379959, XOR 0.
     */
    @Override
    public final int hashCode() {
        NetworkType networkType = this.networkType;
        int mobileSubtypeHash = 0;
        int result = ((networkType == null ? 0 : networkType.hashCode()) ^ 1000003) * 1000003;
        MobileSubtype mobileSubtype = this.mobileSubtype;
        if (mobileSubtype != null) {
            mobileSubtypeHash = mobileSubtype.hashCode();
        }
        return result ^ mobileSubtypeHash;
    }

    @Override
    public final String toString() {
        // Gives NetworkConnectionInfo{networkType=X, mobileSubtype=Y}, printing null for a missing
        // field.
        StringBuilder builder = new StringBuilder("NetworkConnectionInfo{networkType=");
        builder.append(this.networkType);
        builder.append(", mobileSubtype=");
        builder.append(this.mobileSubtype);
        builder.append("}");
        return builder.toString();
    }
}
