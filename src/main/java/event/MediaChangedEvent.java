package event;

/** Posted on the event bus after the repository's media lists were rebuilt. */
public final class MediaChangedEvent {
}
