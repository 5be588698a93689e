/*
 * Handles packets handed to a processing node. If the packet's request has been aborted, its image
 * is closed immediately; otherwise, a ProcessingTask is queued on the node's executor. Kind 0
 * queues task mode 1, and any other kind logs the abort and queues mode 0.
 */
package app.callbacks;

import D.d_2;
import D.t_2;

public final class ResultConsumer implements v0.a_2 {
    public final int kind;
    public final t_2 owner;

    public ResultConsumer(t_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                d_2 packet = (d_2) obj;

                t_2 node = this.owner;

                // No task will take ownership of an aborted packet, so its image must be closed
                // here or it is never released.
                if (packet.a.g.g) {
                    packet.b.close();
                } else {
                    ProcessingTask task = new ProcessingTask(node, packet, 1);

                    node.a.execute(task);
                }
                return;
            default:
                d_2 packet2 = (d_2) obj;

                t_2 node2 = this.owner;

                if (packet2.a.g.g) {
                    com.bumptech.glide.d_2.D("ProcessingNode", "The postview image is closed due to request aborted");
                    packet2.b.close();
                } else {
                    ProcessingTask task2 = new ProcessingTask(node2, packet2, 0);

                    node2.a.execute(task2);
                }
                return;
        }
    }
}
