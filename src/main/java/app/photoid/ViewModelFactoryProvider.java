/*
 * Activity-level component that holds the application and retained-scope components. It builds
 * Hilt's internal view-model factory from a one-entry map marking AutoClothViewModel as a Hilt
 * view model, together with a ViewModelCBuilder for view-model components. It also builds fragment
 * components that receive this activity component.
 */
package app.photoid;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;
import java.util.Objects;

public final class ViewModelFactoryProvider implements DefaultViewModelFactories.ActivityEntryPoint, ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {

    public final ViewModelFactoryProvider self = this;
    public final ApplicationComponent component;
    public final ScopeComponent scope;

    public ViewModelFactoryProvider(ApplicationComponent component, ScopeComponent scope) {
        this.component = component;
        this.scope = scope;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // key/value pairs: view model class name -> enabled
        Object[] args = {
                app.backgrounds.tasks.AutoClothViewModel.class.getName(),
                (boolean) true,
        };

        // args[1] is a boxed true, so this check passes. Guava's ImmutableMap.of would reject a
        // null value anyway.
        Objects.requireNonNull(args[1]);

        Map<String, Boolean> provider = ImmutableMap.of((String) args[0], (Boolean) args[1]);
        // Lets Hilt query the map by Class while the keys stay as class-name strings.
        Map<Class<?>, Boolean> supplier = LazyClassKeyMap.of(provider);

        ScopeComponent scope = this.scope;
        ApplicationComponent component = this.component;

        ViewModelCBuilder adapter = new ViewModelCBuilder(component, scope);
        // Each call builds a new map, builder and factory; nothing is cached here.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(supplier, adapter);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Passes self so that fragment components can reach this activity's scope and, through it,
        // the application component.
        return new FragmentCBuilder(component, self);
    }
}
