/*
 * Editor action carrying no data, exposed as a single shared instance.
 */
package app.backgrounds.tasks;

public final class Hide extends EditorAction {
    public static final Hide instance = new Hide();
}
