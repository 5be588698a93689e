/*
 * Consumer that routes a value to a CaptureNode: kinds 0 and 1 pass it on as a ProcessingRequest,
 * and any other kind passes it as a CaptureError for error reporting.
 */
package app.callbacks;

import camera.CaptureNode;
import core.Checks;
import function.ValueConsumer;
import app.camera.DelegatingHolder;

public final class CaptureCallbackConsumer implements ValueConsumer {
    public final int kind;
    public final CaptureNode target;

    public CaptureCallbackConsumer(CaptureNode target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                target.acceptRequest((ProcessingRequest) value);
                break;
            case 1:
                ProcessingRequest request = (ProcessingRequest) value;
                var node = target;
                node.acceptRequest(request);
                var holder = (DelegatingHolder) node.holder;
                // Kind 1 also parks the request in the holder's secondary slot, which must be
                // empty, so a second request arriving before the slot is cleared fails this check.
                Checks.checkState(holder.secondary == null, "Pending request should be null");
                holder.secondary = request;
                break;
            default:
                target.reportError((CaptureError) value);
                break;
        }
    }
}
