package app.photo.event;

/** The shortest video, in ms, that may now be chosen (0: any). */
public final class MinVideoDurationEvent {
    public final long minDuration;

    public MinVideoDurationEvent(long minDuration) {
        this.minDuration = minDuration;
    }
}
