package app.editor.ui;

/**
 * Marks the fragment component as an injector of an editor screen (app.photoid.BaseActivityComponent
 * implements it); no members are called on it.
 */
public interface EditorViewInjector {
}
