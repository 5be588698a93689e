/*
 * Editor event with no fields, exposed as one shared instance.
 */
package app.backgrounds.tasks;

public final class Idle implements EditorEvent {
    public static final Idle instance = new Idle();
}
