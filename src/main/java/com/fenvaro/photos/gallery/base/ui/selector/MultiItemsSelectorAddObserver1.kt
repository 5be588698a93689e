/*
 * Observes a lifecycle and acts only on its destroy event; all other callbacks keep
 * DefaultLifecycleObserver's empty defaults.
 */
package com.fenvaro.photos.gallery.base.ui.selector

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class MultiItemsSelectorAddObserver1 : DefaultLifecycleObserver {


    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
