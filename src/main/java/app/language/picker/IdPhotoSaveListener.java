package app.language.picker;

import memory.MemoryCheckListener;

/**
 * The memory check's choice as the caption screen names it: save anyway is onContinueSave, a
 * lower dpi is reduceDpiOnOom.
 */
public interface IdPhotoSaveListener extends MemoryCheckListener {
    void onContinueSave();

    void reduceDpiOnOom();

    @Override
    default void onSaveAnyway() {
        onContinueSave();
    }

    @Override
    default void onReduceSize() {
        reduceDpiOnOom();
    }
}
