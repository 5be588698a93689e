/*
 * Pairs a ProcessingRequest with the camera image it belongs to, as an immutable value compared
 * and hashed by both.
 */
package app.callbacks;

import core.CameraImage;

public final class InputPacket {

    public final ProcessingRequest processingRequest;

    public final CameraImage imageProxy;

    public InputPacket(
            ProcessingRequest processingRequest,
            CameraImage imageProxy
    ) {
        // Only the request is null-checked; imageProxy may be stored as null, yet equals and
        // hashCode call its methods and would then throw NullPointerException.
        if (processingRequest == null) {
            throw new NullPointerException("Null processingRequest");
        }
        this.processingRequest = processingRequest;
        this.imageProxy = imageProxy;
    }


    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InputPacket) {
            InputPacket that = (InputPacket) o;
            return processingRequest.equals(that.processingRequest)
                    && imageProxy.equals(that.imageProxy);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds in the request first and then the image, multiplying by 1000003 before each XOR.
        h ^= processingRequest.hashCode();
        h *= 1000003;
        h ^= imageProxy.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "InputPacket{"
                + "processingRequest=" + processingRequest + ", "
                + "imageProxy=" + imageProxy
                + "}";
    }
}
