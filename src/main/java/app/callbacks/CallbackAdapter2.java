/*
 * Routes capture events according to kind. With kind 1, the owner is a Pipeline, and each event is
 * fanned out to every callback of every stream, wrapped with that stream's metadata. With kind 2,
 * the owner is an EventQueue, and the event is stored under the queue's lock, keyed by its
 * timestamp, before the queue is flushed. If the owner's type does not match the kind, the cast
 * throws ClassCastException when the first event arrives. Other kinds ignore events. On
 * cancellation, kind 0 hands a RunnableTask to an executor.
 */
package app.callbacks;

import app.capture.Callback;
import app.capture.Event;
import app.capture.StreamSettings;
import app.pipeline.EventQueue;
import app.pipeline.Stream;
import app.signals.EventRecord;
import app.streams.Pipeline;
import app.timing.TimestampedEvent;

import com.google.android.gms.internal.measurement.Y0;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Capture callback whose reaction is selected by the kind. */
public final class CallbackAdapter2 extends Callback {
    public final int kind;
    public final Object owner;

    public CallbackAdapter2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onEvent(int eventType, Event event) {
        switch (kind) {
            case 1:
                Pipeline pipeline = (Pipeline) owner;

                Set streams = (HashSet) pipeline.streams;
                Iterator iterator = streams.iterator();
                Stream stream;
                while (iterator.hasNext()) {
                    stream = (Stream) iterator.next();

                    StreamSettings stats = stream.config;

                    List callbacks = (List) stats.settings.callbacks;
                    Iterator callbacksIterator = callbacks.iterator();
                    Callback callback;
                    while (callbacksIterator.hasNext()) {
                        callback = (Callback) callbacksIterator.next();

                        // A fresh TimestampedEvent is built for each callback, so no two callbacks
                        // receive the same wrapper object; -1L is passed through unchanged.
                        TimestampedEvent timestamped = new TimestampedEvent(event, stats.settings.metadata, -1L);

                        callback.onEvent(eventType, timestamped);
                    }
                }
                return;
            case 2:
                EventQueue queue = (EventQueue) owner;

                Object lock = queue.lock;

                // Holding the lock makes the closed check, the insert and the flush a single step
                // with respect to other holders of the lock, so once closed is seen as true, no
                // further event is added.
                synchronized (lock) {
                    if (!queue.closed) {
                        queue.pending.put(event.getTimestamp(), new EventRecord(event));

                        queue.flush();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCancelled(int eventType) {
        switch (kind) {
            case 0:
                Y0.s().execute(new RunnableTask(0, this));
                return;
            default:
                return;
        }
    }
}
