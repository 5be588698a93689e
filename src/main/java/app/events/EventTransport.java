/*
 * Holds the collaborators of an event-sending path: an executor, a backend registry, event
 * storage, an event store and a sync scheduler. All are set once in the constructor and exposed as
 * final fields, and the class declares no methods of its own.
 */
package app.events;

import app.backends.BackendRegistry;
import app.storage.EventStorage;
import app.store.EventStore;
import app.sync.SyncScheduler;
import app.transport.TransportRuntime;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * The Implementation of {@link SaveCoroutine} interface
 */
public final class EventTransport implements SaveCoroutine {

    /**
     * The logger is named after TransportRuntime, not after this class.
     */
    public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());
    public final BackendRegistry transport;
    public final SyncScheduler scheduler;
    public final Executor executor;
    public final EventStorage storage;
    public final EventStore eventStore;


    public EventTransport(
            Executor executor, BackendRegistry transportBackend, EventStorage storage, EventStore eventStore, SyncScheduler scheduler) {
        this.executor = executor;
        this.transport = transportBackend;
        this.storage = storage;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }

}
