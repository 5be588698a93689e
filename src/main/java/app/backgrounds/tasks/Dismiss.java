/*
 * Editor event with no fields, exposed as a single shared instance.
 */
package app.backgrounds.tasks;

public final class Dismiss implements EditorEvent {
    public static final Dismiss instance = new Dismiss();
}
