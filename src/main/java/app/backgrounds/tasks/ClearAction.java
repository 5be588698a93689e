/*
 * Stateless EditorAction with no fields; INSTANCE is the shared object for it.
 */
package app.backgrounds.tasks;

public final class ClearAction extends EditorAction {

    public static final ClearAction INSTANCE = new ClearAction();

}
