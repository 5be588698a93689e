package di;

import app.photoid.ApplicationComponent;
import com.fenvaro.photos.id.common.ui.fragment.subs.BackgroundColorFragmentEntryPoint;
import com.fenvaro.photos.id.common.ui.fragment.subs.BackgroundFragmentEntryPoint;

/**
 * The fragment component the app's fragments are injected from: BaseFragment and the background
 * tabs of the editor each take their uiCallback from its singletonComponent.
 */
public final class FragmentComponentImpl extends FragmentComponent
        implements BackgroundFragmentEntryPoint, BackgroundColorFragmentEntryPoint {

    public FragmentComponentImpl(ApplicationComponent singletonComponent) {
        super(singletonComponent);
    }
}
