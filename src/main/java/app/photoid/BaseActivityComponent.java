/*
 * Gathers the injector and entry-point interfaces of the feedback, editor and background screens
 * into one abstract component based on di.FragmentComponent.
 */
package app.photoid;

import com.fenvaro.photos.id.common.ui.fragment.subs.BackgroundColorFragmentEntryPoint;
import com.fenvaro.photos.id.common.ui.fragment.subs.BackgroundFragmentEntryPoint;
import app.editor.ui.EditorFragmentInjector;
import app.editor.ui.EditorItemInjector;
import app.editor.ui.EditorPageInjector;
import app.editor.ui.EditorViewInjector;
import feedback.ui.FeedbackFragmentInjector;

public abstract class BaseActivityComponent extends di.FragmentComponent implements FeedbackFragmentInjector, EditorFragmentInjector, BackgroundFragmentEntryPoint,
        BackgroundColorFragmentEntryPoint, EditorPageInjector, EditorViewInjector, EditorItemInjector,
        dagger.hilt.internal.GeneratedComponent {

    /**
     * Protected, so only subclasses such as ActivityComponent can create it; the application
     * component goes straight to the superclass.
     */
    protected BaseActivityComponent(ApplicationComponent singletonComponent) {
        super(singletonComponent);
    }
}
