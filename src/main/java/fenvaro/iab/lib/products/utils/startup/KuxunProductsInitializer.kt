/*
 * Sets up the shared ProductsManager at startup through androidx.startup, with no dependencies,
 * then registers ActivityTracker's activity lifecycle callbacks.
 */
package fenvaro.iab.lib.products.utils.startup

import lifecycle.ActivityTracker
import android.app.Application
import android.content.Context
import androidx.startup.Initializer as b_2
import products.ProductsManager

class KuxunProductsInitializer : b_2<Any> {
    override fun dependencies(): List<Class<out b_2<*>>> {
        return emptyList()
    }

    override fun create(context: Context): Any {
        ProductsManager.instance = ProductsManager(context.applicationContext, 26)

        // With as?, a context that is not an Application leaves app null, so registration is
        // skipped instead of throwing.
        val app = context.applicationContext as? Application
        app?.registerActivityLifecycleCallbacks(ActivityTracker.callbacks)
        return ProductsManager.instance
    }
}
