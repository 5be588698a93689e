package app.portrait;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Holds the one data store shared by the whole process.
 */
public abstract class PortraitSegStores {
    public static final KProperty[] delegatedProperties;
    public static final ReadOnlyProperty portraitSegDataStoreHolder;

    static {
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(PortraitSegStores.class, "portraitSegDataStore", "getPortraitSegDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        delegatedProperties = new KProperty[]{Reflection.property1(propertyReference)};
        // The holder's scope pairs the IO dispatcher with its own job. The store has no migrations;
        // its file name is not in the tree, so it is named after the store.
        portraitSegDataStoreHolder = PreferenceDataStoreDelegateKt.preferencesDataStore("portrait_seg", null,
                context -> Collections.emptyList(),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }

    public static final DataStore<Preferences> getPortraitSegDataStore(Context context) {
        // Only the first successful caller's context is used; later calls just check it is
        // non-null. The application context is held rather than the caller's, so the store never
        // keeps a shorter-lived context.
        Intrinsics.checkNotNullParameter(context, "<this>");
        return (DataStore<Preferences>) portraitSegDataStoreHolder.getValue(context, delegatedProperties[0]);
    }
}
