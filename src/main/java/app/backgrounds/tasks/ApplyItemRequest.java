/*
 * Wraps one EditorEffect as an EditorEvent with value equality on the effect alone, so requests
 * for equal effects compare and hash alike.
 */
package app.backgrounds.tasks;

/**
 * Asks the editor screen to apply an effect (ApplyItemJob); the screen reads effect.
 */
public final class ApplyItemRequest implements EditorEvent {
    public final EditorEffect effect;

    public ApplyItemRequest(EditorEffect effect) {
        this.effect = effect;
    }

    /**
     * Equality and hash follow the effect's own, and a null effect makes both throw.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ApplyItemRequest)) return false;
        return effect.equals(((ApplyItemRequest) other).effect);
    }

    @Override public int hashCode() {
        return effect.hashCode();
    }

    @Override public String toString() {
        return "ApplyItemRequest(effect=" + effect + ")";
    }
}
