/*
 * Stateless EditorEffect with no fields, shared through INSTANCE.
 */
package app.backgrounds.tasks;

public final class ShowErrorEffect implements EditorEffect {
    public static final ShowErrorEffect INSTANCE = new ShowErrorEffect();
}
