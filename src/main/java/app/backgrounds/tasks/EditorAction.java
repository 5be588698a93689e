/*
 * Abstract base for editor events that are actions; ClearAction, TextAction, TextColorAction and
 * TextCopyAction extend it.
 */
package app.backgrounds.tasks;

public abstract class EditorAction implements EditorEvent {}
