/*
 * Continuation for EditorEventHandler.setAutoClothEnabled: on resume it stores the result, sets
 * the top bit of label and calls the method again with false and this object.
 */
package app.idphoto.callbacks;

public final class EditorStateContinuation extends T8.c_2 {
    public EditorEventHandler outer;
    public Object result;
    public int label;
    public final EditorEventHandler owner;

    public EditorStateContinuation(EditorEventHandler owner, R8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setAutoClothEnabled(false, this);
    }
}
