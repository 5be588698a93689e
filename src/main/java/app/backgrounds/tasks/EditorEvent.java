package app.backgrounds.tasks;

/**
 * Marker for every value the editor view model emits on its event flow.
 */
public interface EditorEvent {
}
