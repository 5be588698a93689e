/*
 * Continuation for EditorEventHandler.updateCloth: on resume it stores the result, sets the top
 * bit of label and calls updateCloth again with this object and a null item.
 */
package app.idphoto.callbacks;

import com.fenvaro.photos.id.common.data.clothes.ClothItem;

public final class ClothItemContinuation extends T8.c_2 {
    public ClothItem item;
    public EditorEventHandler outer;
    public Object result;
    public int label;
    public final EditorEventHandler owner;

    public ClothItemContinuation(EditorEventHandler owner, R8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object s(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateCloth(null, this);
    }
}
