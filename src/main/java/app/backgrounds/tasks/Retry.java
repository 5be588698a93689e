package app.backgrounds.tasks;

/**
 * There is no equals override, so compare events against this single shared instance.
 */
public final class Retry implements EditorEvent {
    public static final Retry instance = new Retry();
}
