/*
 * Gives Hilt's view-model factory its maps. The normal map has one entry, keyed by
 * AutoClothViewModel's class name, and a single ApplicationProvider made from the given component
 * serves it. The assisted map is empty.
 */
package app.photoid;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

public final class ApplicationHolder implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Builds the add-on view model (AutoClothViewModel) from the application component.
     */
    public ApplicationProvider provider;

    public ApplicationHolder(ApplicationComponent component) {
        this.provider = new ApplicationProvider(component);
    }

    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // LazyClassKeyMap keeps the key as a class-name string and matches it against a Class on
        // lookup. Because the provider's get builds a new view model each time, this single entry
        // does not mean one shared instance.
        return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>of(app.backgrounds.tasks.AutoClothViewModel.class.getName(), provider));
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }
}
