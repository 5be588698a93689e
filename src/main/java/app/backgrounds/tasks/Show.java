/*
 * Editor action with no data, exposed as a single shared instance.
 */
package app.backgrounds.tasks;

public final class Show extends EditorAction {
    public static final Show instance = new Show();
}
