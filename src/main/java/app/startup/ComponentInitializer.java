package app.startup;

import app.support.PhotoTaskRunner;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Registers initializer classes listed in a meta-data bundle and creates them on demand.
 *
 * - Keeps the registered initializer classes plus the resulting instances.
 * - Resolves dependencies recursively with cycle detection.
 * - Wraps each initialization in a trace section.
 */
public final class ComponentInitializer {

    /**
     * Guards creation of the singleton and every call to get(). registerFromBundle and initialize
     * do not take it, so calling them directly is not serialized by this lock.
     */
    public static final Object lock = new Object();
    /**
     * Volatile so the unsynchronized first check in getInstance never sees a partly constructed
     * instance.
     */
    public static volatile ComponentInitializer instance;

    public final Context appContext;

    /** Initializer classes registered from the meta-data bundle. */
    @NonNull public final HashSet registeredClasses;
    /** Resolved instances. */
    @NonNull public final HashMap instances;

    public ComponentInitializer(@NonNull Context context) {
        // Holds the application context, so the singleton does not keep the Activity or Service
        // context it was first created with.
        appContext = context.getApplicationContext();
        registeredClasses = new HashSet();
        instances = new HashMap();
    }

    /**
     * Double-checked locking. Only the first caller's context is used; later calls return the same
     * object whatever context they pass.
     */
    public static ComponentInitializer getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ComponentInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void registerFromBundle(Bundle bundle) {
        // Marker read from a string resource. Only meta-data entries whose value equals it are
        // registered.
        String initializerValue = appContext.getString(2131951657);
        if (bundle == null) {
            return;
        }

        try {
            // Shared set for cycle detection.
            HashSet visiting = new HashSet();

            for (String key : bundle.keySet()) {
                // We only register entries that declare our initializer marker value.
                // This avoids interfering with unrelated meta-data entries.
                if (initializerValue.equals(bundle.getString(key, null))) {
                    // A key naming a class that cannot be loaded aborts the whole pass with
                    // InitializationException before anything is initialized. Classes that do not
                    // implement DetailCallback are skipped without error.
                    Class componentClass = Class.forName(key);
                    // Filter by desired interface early.
                    if (DetailCallback.class.isAssignableFrom(componentClass)) {
                        registeredClasses.add(componentClass);
                    }
                }
            }
            // Instantiate every registered initializer (dependencies are resolved recursively).
            for (Class componentClass : (HashSet<Class>) registeredClasses) {
                initialize(componentClass, visiting);
            }

        } catch (ClassNotFoundException e) {
            throw new InitializationException(0, e);
        }

    }

    /**
     * Performs first-time instantiation and dependency resolution.
     * Emits a single top-level trace section.
     */
    public final Object initialize(@NonNull Class<?> componentClass, final HashSet visiting) {
        final boolean tracing = PhotoTaskRunner.isTracing();
        try {
            if (tracing) {
                Trace.beginSection(PhotoTaskRunner.sectionName(componentClass.getSimpleName()));
            }

            // Cycle detection.
            if (visiting.contains(componentClass)) {
                // When thrown from a nested dependency call, the caller's catch below rethrows
                // this wrapped in InitializationException.
                throw new IllegalStateException(
                        "Cannot initialize " + componentClass.getName() + ". Cycle detected.");
            }

            HashMap localInstances = instances;

            Object instance;
            if (!localInstances.containsKey(componentClass)) {
                // Marked before resolving dependencies so a cycle back to this class is caught. It
                // is unmarked only after create succeeds.
                visiting.add(componentClass);

                try {
                    DetailCallback component =
                            (DetailCallback)
                                    componentClass.<DetailCallback>getDeclaredConstructor().newInstance();
                    List dependencies = component.dependencies();

                    if (!dependencies.isEmpty()) {
                        for (Class clazz : (List<Class>) dependencies) {
                            // Each dependency is created before this component's create runs.
                            // Dependencies already in the map are not created again.
                            if (!localInstances.containsKey(clazz)) {
                                initialize(clazz, visiting);
                            }
                        }
                    }

                    instance = component.create(appContext);
                    visiting.remove(componentClass);
                    localInstances.put(componentClass, instance);
                } catch (Throwable throwable) {
                    // Every failure, including a cycle found deeper down, surfaces as
                    // InitializationException with code 0 and the original as cause. The class
                    // then stays in visiting.
                    throw new InitializationException(0, throwable);
                }
            } else {
                instance = localInstances.get(componentClass);
            }

            return instance;
        } finally {
            Trace.endSection();
        }
    }

    /** Lazy entry point preserved for existing callers. */
    @NonNull
    public final Object get(@NonNull Class componentClass) {
        synchronized (lock) {
            // Fast path.
            Object cached = instances.get(componentClass);
            // A stored null result counts as a miss here, but initialize then finds the key and
            // returns that null without creating again.
            if (cached != null) {
                return cached;
            }
            // Create cycle-detection set and initialize once.
            return initialize(componentClass, new HashSet());
        }
    }
}
