package app.portrait;

import B0.I_2;

import J6.l_2;

import android.content.Context;

import c9.m_2;
import c9.r_2;

import com.google.android.gms.internal.measurement.d1_2;

import i9.s_2;

import java.util.List;

import coroutine.core.F_2;
import coroutine.core.n0_2;
import coroutine.core.u_2;
import coroutine.core.w;

/**
 * Holds the one data store shared by the whole process.
 */
public abstract class PortraitSegStores {
    public static final s_2[] delegatedProperties;
    public static final D0.c_2 portraitSegDataStoreHolder;

    static {
        m_2 propertyReference = new m_2(PortraitSegStores.class, "portraitSegDataStore", "getPortraitSegDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        delegatedProperties = new s_2[]{r_2.a.f(propertyReference)};
        D0.a_2 contextAction = D0.a_2.Y;
        Ca.e_2 dispatcher = F_2.a;
        Ca.d_2 mainContext = Ca.d_2.Z;
        n0_2 job = w.c();
        mainContext.getClass();
        // The holder's scope pairs mainContext with its own job.
        portraitSegDataStoreHolder = new D0.c_2(contextAction, w.a(d1_2.r(mainContext, job)));
    }

    public static final B0.g getPortraitSegDataStore(Context context) {
        // Only the first successful caller's context is used; later calls just check it is
        // non-null.
        c9.h_2.e(context, "<this>");
        D0.c_2 holder = portraitSegDataStoreHolder;
        s_2 property = delegatedProperties[0];
        holder.getClass();
        c9.h_2.e(property, "property");
        V1.g instance = holder.d;
        // Create the single store instance once, under the holder's lock
        if (instance == null) {
            synchronized (holder.c) {
                if (holder.d == null) {
                    // The application context is held rather than the caller's, so the store never
                    // keeps a shorter-lived context.
                    Context applicationContext = context.getApplicationContext();
                    b9.b_2 migrationsFactory = holder.a;
                    c9.h_2.d(applicationContext, "applicationContext");
                    // Migrations are built once, when the store is first created.
                    List migrations = (List) migrationsFactory.l(applicationContext);
                    u_2 scope = holder.b;
                    D0.b_2 fileSupplier = new D0.b_2(applicationContext, 0, holder);
                    c9.h_2.e(migrations, "migrations");
                    B0.w storage = new B0.w(1, fileSupplier);
                    da.d_2 options = new da.d_2(5);
                    List initTasks = l_2.x(new B0.c_2(migrations, null));
                    I_2 store = new I_2(storage, initTasks, options, scope);
                    holder.d = new V1.g(4, store);
                }
                instance = holder.d;
                c9.h_2.b(instance);
            }
        }
        return instance;
    }
}
