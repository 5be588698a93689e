package app.backgrounds.tasks;

/**
 * Marker for an effect the editor asks its screen to apply (ResetEffect, ShowErrorEffect); it
 * travels on the event flow wrapped in an ApplyItemRequest.
 */
public interface EditorEffect extends EditorEvent {
}
