/*
 * Creates a new AutoClothViewModel on every get. It uses the Application reached through the
 * component module's context and the add-on manager shared across the component.
 */
package app.photoid;

import app.backgrounds.tasks.AutoClothViewModel;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.Contexts;

public final class ApplicationProvider implements dagger.internal.Provider<ViewModel> {

    public final ApplicationComponent component;

    public ApplicationProvider(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final ViewModel get() {
        ApplicationComponent component = this.component;
        Application application = Contexts.getApplication(component.module.X);

        boolean isNull = application == null;
        // Fails fast with the message Dagger uses for a null @Provides result, before anything
        // else is built.
        if (isNull) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }

        // contextFactory wraps variant 1 of ContextProviderFactory, so this cast holds and every
        // view model receives the same manager.
        AddonManager factory = (AddonManager) component.contextFactory.get();
        return new AutoClothViewModel(application, factory);
    }
}
