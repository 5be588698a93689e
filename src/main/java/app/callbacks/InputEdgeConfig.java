/*
 * Immutable value holding two processing edges, an input format and a list of output formats, with
 * equality and hashing over all four fields.
 */
package app.callbacks;

import java.util.ArrayList;

import processing.Edge;

public final class InputEdgeConfig {


    public final Edge edge;

    public final Edge postviewEdge;

    public final int inputFormat;

    /**
     * Compared with ArrayList equals, so the same formats in a different order make two configs
     * unequal.
     */
    public final ArrayList outputFormats;

    public InputEdgeConfig(
            Edge edge,
            Edge postviewEdge,
            int inputFormat,
            ArrayList outputFormats
    ) {
        this.edge = edge;
        this.postviewEdge = postviewEdge;
        this.inputFormat = inputFormat;
        this.outputFormats = outputFormats;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InputEdgeConfig) {
            InputEdgeConfig that = (InputEdgeConfig) o;
            // Calls equals on each reference field, so none of edge, postviewEdge or outputFormats
            // may be null.
            return edge.equals(that.edge)
                    && postviewEdge.equals(that.postviewEdge)
                    && inputFormat == that.inputFormat
                    && outputFormats.equals(that.outputFormats);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The same fold of multiplying by 1000003 and then XORing runs over the four fields in
        // declaration order, so reordering the steps changes every hash.
        int h = 1;
        h *= 1000003;
        h ^= edge.hashCode();
        h *= 1000003;
        h ^= postviewEdge.hashCode();
        h *= 1000003;
        h ^= inputFormat;
        h *= 1000003;
        h ^= outputFormats.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        // Labeled In, as JpegInputConfig is, so the field names tell the two apart in logs.
        return "In{"
                + "edge=" + edge + ", "
                + "postviewEdge=" + postviewEdge + ", "
                + "inputFormat=" + inputFormat + ", "
                + "outputFormats=" + outputFormats
                + "}";
    }
}
