/*
 * Immutable value pairing a processing Packet with the JPEG quality to encode it at, compared and
 * hashed by both fields.
 */
package app.callbacks;

import processing.Packet;

public final class JpegInputConfig {

    public final Packet packet;
    /**
     * Stored as given; no range check on quality happens here.
     */
    public final int jpegQuality;

    public JpegInputConfig(
            Packet packet,
            int jpegQuality) {
        this.packet = packet;
        this.jpegQuality = jpegQuality;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof JpegInputConfig) {
            JpegInputConfig that = (JpegInputConfig) o;
            return packet.equals(that.packet)
                    && jpegQuality == that.jpegQuality;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 1 and multiplies by 1000003 before XORing in each field; packet.hashCode
        // requires packet to be non-null.
        int h = 1;
        h *= 1000003;
        h ^= packet.hashCode();
        h *= 1000003;
        h ^= jpegQuality;
        return h;
    }

    @Override
    public final String toString() {
        return "In{"
                + "packet=" + packet + ", "
                + "jpegQuality=" + jpegQuality
                + "}";
    }
}
