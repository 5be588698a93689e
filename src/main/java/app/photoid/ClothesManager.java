package app.photoid;

/**
 * The clothes panel's manager slot (EditorClothesSubFragment.clothesManager); nothing in the tree
 * sets or reads it.
 */
public final class ClothesManager {
}
