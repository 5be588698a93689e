/*
 * At app startup, enqueues one run of ClothesConfigureParserWorker. WorkManager and the photo
 * database are initialized before it.
 */
package com.fenvaro.photos.id.common.startup

import android.content.Context
import androidx.startup.Initializer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class ClothesConfigureInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(WorkManagerInitializer::class.java, IDPhotoDatabaseInitializer::class.java)
    }

    override fun create(context: Context) {
        // No uniqueness is set, so each call adds a new request.
        WorkManager.getInstance(context)
            .enqueue(OneTimeWorkRequest.Builder(ClothesConfigureParserWorker::class.java).build())
    }
}
