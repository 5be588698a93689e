package fenvaro.iab.lib.products.utils.startup

import lifecycle.ActivityTracker
import Qa.s_2
import android.app.Application
import android.content.Context
import c3.b_2
import products.ProductsManager

class KuxunProductsInitializer : b_2<Any> {
    override fun a(): List<Class<out b_2<*>>> {
        return s_2.X
    }

    override fun b(context: Context): Any {
        ProductsManager.instance = ProductsManager(context.applicationContext, 26)

        // The soft cast means an application context that isn't an Application skips callback
        // registration instead of throwing.
        val app = context.applicationContext as? Application
        app?.registerActivityLifecycleCallbacks(ActivityTracker.callbacks)
        return ProductsManager.instance
    }
}
