/*
 * Stateless EditorEffect with no fields, shared through INSTANCE.
 */
package app.backgrounds.tasks;

public final class ResetEffect implements EditorEffect {
    public static final ResetEffect INSTANCE = new ResetEffect();
}
