/*
 * Immutable pair of a request id and the exception raised for it, compared and hashed by both
 * fields.
 */
package app.callbacks;

import core.CaptureException;

public final class CaptureError {

    public final int requestId;

    public final CaptureException imageCaptureException;

    public CaptureError(
            int requestId,
            CaptureException imageCaptureException) {
        this.requestId = requestId;
        this.imageCaptureException = imageCaptureException;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CaptureError) {
            CaptureError that = (CaptureError) o;
            // Compares the exception with equals, so it must not be null.
            return requestId == that.requestId
                    && imageCaptureException.equals(that.imageCaptureException);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by multiplying by 1000003 and then XORing; with requestId 5 the
        // first step gives 1000003 ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= requestId;
        h *= 1000003;
        h ^= imageCaptureException.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "CaptureError{"
                + "requestId=" + requestId + ", "
                + "imageCaptureException=" + imageCaptureException
                + "}";
    }
}
