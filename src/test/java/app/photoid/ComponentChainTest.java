/*
 * Starts the app under Robolectric and walks its dependency components from the application down
 * to the home fragment, checking by identity that each level's parent is the one above it. The
 * UiCallback provider is reached both directly on the application component and through the
 * fragment's component, and both must give one object. The addon component held by a view model
 * must also be the one the application component gives. Recreating the activity must give a new
 * activity component but keep the same retained scope.
 */
package app.photoid;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.fenvaro.photos.id.IxreTroApplication;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.activity.HomeFragment;

import com.fenvaro.photos.id.ProgramStartTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's Hilt chain on the real start: the application component gives the retained component,
 * that the activity component of HomeActivity, that the component of the home fragment, whose
 * application component serves the one UiCallback; the retained component outlives a recreation.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentChainTest {

    @Before
    public void startProviders() {
        ProgramStartTest.startHost();
    }

    @Test
    public void applicationToFragmentComponentServesTheUiCallback() {
        IxreTroApplication application = (IxreTroApplication) RuntimeEnvironment.getApplication();
        ApplicationComponent singleton = (ApplicationComponent) application.generatedComponent();
        // Marks the app as already started before the activity is built, so it starts as on a
        // later launch; commit writes at once, so the flag is in place before setup runs.
        application.getSharedPreferences(application.getPackageName(), 0).edit().putBoolean("appFirstStart", false).commit();

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Runs the main looper's pending work, posted during setup, before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity activity = controller.get();
        assertTrue(activity.started);
        ViewModelFactoryProvider activityComponent = (ViewModelFactoryProvider) activity.generatedComponent();
        assertSame(singleton, activityComponent.scope.parent);

        // The navigation host is looked up by its id; its primary navigation fragment is the
        // screen shown, cast here to HomeFragment.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(2131296871);
        Fragment home = host.getChildFragmentManager().getPrimaryNavigationFragment();
        ActivityComponent fragmentComponent = (ActivityComponent) ((HomeFragment) home).generatedComponent();
        assertSame(activityComponent, fragmentComponent.factory);
        Object callback = ((di.FragmentComponent) fragmentComponent).singletonComponent.uiCallbackProvider.get();
        assertTrue(callback instanceof di.UiCallback);
        // assertSame passes only if the provider hands out one instance, whichever path reaches
        // it.
        assertSame(callback, singleton.uiCallbackProvider.get());

        app.backgrounds.tasks.AutoClothViewModel addon = new ViewModelProvider(activity).get(app.backgrounds.tasks.AutoClothViewModel.class);
        assertSame(singleton.contextFactory.get(), addon.addonComponent);

        // The scope is read before recreate, since afterwards controller.get() returns the new
        // activity.
        ScopeComponent retained = activityComponent.scope;
        controller.recreate();
        ViewModelFactoryProvider recreated = (ViewModelFactoryProvider) controller.get().generatedComponent();
        assertNotSame(activityComponent, recreated);
        assertSame(retained, recreated.scope);
    }
}
