package events;

/** The detail screen paused (its pages stop their video). */
public final class DetailPauseEvent {
}
