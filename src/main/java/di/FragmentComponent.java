package di;

import app.photoid.ApplicationComponent;
import feedback.ui.FeedbackFragmentInjector;

/**
 * The fragment component: it injects the fragments whose injector interfaces it implements, from
 * the bindings of the application component it was built under.
 */
public abstract class FragmentComponent implements FeedbackFragmentInjector {
    public final ApplicationComponent singletonComponent;

    protected FragmentComponent(ApplicationComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
