/*
 * Three edit states: none, cloth transform and eraser.
 */
package app.idphoto;

public enum EditMode {
    NONE,
    CLOTH_TRANSFORM,
    ERASER;

}
