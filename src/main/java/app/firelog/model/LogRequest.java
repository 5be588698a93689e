/*
 * Describes one upload request: wall-clock and uptime timestamps, the sending client, an optional
 * numeric and named log source, and the list of events. All fields are final. equals, hashCode and
 * toString each also include the fixed QosTier.DEFAULT, so the quality tier is never a stored
 * choice.
 */
package app.firelog.model;

import java.util.ArrayList;

public final class LogRequest extends LogRequestBase {
    public final ClientInfo clientInfo;
    /**
     * Raw ArrayList; equals and hashCode use the list's own element-by-element equality and hash,
     * so changing its contents changes both results.
     */
    public final ArrayList logEvents;
    /**
     * Boxed, so a missing source is null; equals and hashCode treat null as an ordinary value.
     */
    public final Integer logSource;
    public final String logSourceName;
    public final long requestTimeMs;
    public final long requestUptimeMs;

    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean logSourceEqual;
        boolean logSourceNameEqual;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogRequestBase)) {
            return false;
        }
        LogRequestBase logRequestBase = (LogRequestBase) obj;
        LogRequest logRequest = (LogRequest) logRequestBase;
        // The cheap primitive comparisons run first; clientInfo and logEvents are dereferenced
        // directly, so both are expected to be non-null.
        if (this.requestTimeMs == logRequest.requestTimeMs && this.requestUptimeMs == logRequest.requestUptimeMs && this.clientInfo.equals(logRequest.clientInfo)) {
            Integer logSource = this.logSource;
            if (logSource == null) {
                logSourceEqual = logRequest.logSource == null;
            } else {
                logSourceEqual = logSource.equals(logRequest.logSource);
            }
            if (logSourceEqual) {
                String logSourceName = this.logSourceName;
                if (logSourceName == null) {
                    logSourceNameEqual = logRequest.logSourceName == null;
                } else {
                    logSourceNameEqual = logSourceName.equals(logRequest.logSourceName);
                }
                if (logSourceNameEqual && this.logEvents.equals(logRequest.logEvents) && QosTier.DEFAULT.equals(QosTier.DEFAULT)) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int as high 32 bits XOR low 32 bits, as Long.hashCode does:
        // requestTimeMs = 4294967301 (2^32 + 5) gives 5 XOR 1 = 4.
        long timeMs = this.requestTimeMs;
        long uptimeMs = this.requestUptimeMs;
        int result = (((((((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003) ^ ((int) (uptimeMs ^ (uptimeMs >>> 32)))) * 1000003) ^ this.clientInfo.hashCode()) * 1000003;
        Integer logSource = this.logSource;
        int logSourceHash = logSource == null ? 0 : logSource.hashCode();
        String logSourceName = this.logSourceName;
        // Continues the chain with logSource, then logSourceName (0 when null), then the list
        // hash, and XORs the QosTier constant in last without a further multiply.
        return ((((((result ^ logSourceHash) * 1000003) ^ (logSourceName != null ? logSourceName.hashCode() : 0)) * 1000003) ^ this.logEvents.hashCode()) * 1000003) ^ QosTier.DEFAULT.hashCode();
    }

    /**
     * Fields appear in constructor order with qosTier last; the event list prints through
     * ArrayList.toString.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LogRequest{requestTimeMs=");
        builder.append(this.requestTimeMs);
        builder.append(", requestUptimeMs=");
        builder.append(this.requestUptimeMs);
        builder.append(", clientInfo=");
        builder.append(this.clientInfo);
        builder.append(", logSource=");
        builder.append(this.logSource);
        builder.append(", logSourceName=");
        builder.append(this.logSourceName);
        builder.append(", logEvents=");
        builder.append(this.logEvents);
        builder.append(", qosTier=");
        builder.append(QosTier.DEFAULT);
        builder.append("}");
        return builder.toString();
    }
}
