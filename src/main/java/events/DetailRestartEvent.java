package events;

/** The detail screen came back after being stopped (a video paused by it plays on). */
public final class DetailRestartEvent {
}
