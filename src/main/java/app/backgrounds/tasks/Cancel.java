/*
 * Stateless editor event with no fields, exposed as one shared instance; equals is not overridden,
 * so only that instance compares equal to itself.
 */
package app.backgrounds.tasks;

public final class Cancel implements EditorEvent {
    public static final Cancel instance = new Cancel();
}
