/*
 * A background worker downloads one cloth item's image into the app cache and records its progress
 * in the item's storageStatus. It sets status 2 before the network call, 3 once the file is
 * written and 1 on failure. The first attempt uses the main host and later attempts use the
 * mirror. A non-2xx reply asks WorkManager to retry until the attempt count reaches 2.
 */
package com.fenvaro.photos.id.common.remote

import android.content.Context
import android.util.Log
import androidx.room.util.performSuspending
import androidx.startup.AppInitializer
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.clothes.ClothType
import com.fenvaro.photos.id.common.data.IDPhotoDatabase
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer
import app.idphoto.data.ClothItemQuery
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class ClothItemDownloadWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    companion object {
        private const val TAG = "ClothItemDownloadWorker"
    }

    override suspend fun doWork(): Result {
        // A missing id reads as -1 and fails at once, with no retry.
        val clothItemId = inputData.getInt("clothItemId", -1)
        if (clothItemId == -1) {
            return Result.failure()
        }

        val clothDao =
            AppInitializer.getInstance(applicationContext)
                .initializeComponent<IDPhotoDatabase>(IDPhotoDatabaseInitializer::class.java).photoDao

        val clothItem = performSuspending(clothDao.database, true, false, ClothItemQuery(clothItemId, clothDao))
            ?: return Result.failure()

        // Saved before downloading so the item shows as in progress. The Result.retry path below
        // leaves it at 2.
        clothItem.storageStatus = 2
        clothDao.updateCloth(clothItem)

        var success = run {
            val cachePath = applicationContext.cacheDir?.path ?: return@run false
            // An unlisted type maps to an empty segment, giving paths like ".../clothes//image".
            val concreteClothType = when (clothItem.clothType) {
                ClothType.MEN -> "men"
                ClothType.WOMEN -> "women"
                ClothType.KIDS -> "kids"
                else -> ""
            }
            val dirPath = "$cachePath/clothes/$concreteClothType/"
            try {
                val clothesDir = File(dirPath)
                if (!clothesDir.exists()) {
                    clothesDir.mkdirs()
                }
                val clothFile = File(dirPath, clothItem.clothImage)
                if (!clothFile.exists()) {
                    clothFile.createNewFile()
                }
                val client = OkHttpClient()
                // Attempt 0 uses the first host; attempts 1 and later use the mirror.
                val baseApi =
                    if (runAttemptCount == 0) "https://cdn.example/idPhoto/clothes" else "https://mirror.example/idPhoto/clothes"
                val url = "$baseApi/$concreteClothType/${clothItem.clothImage}"
                val request = Request.Builder()
                    .url(url)
                    .build()
                val response = client.newCall(request).execute()
                val code = response.code
                if (code !in 200..299) {
                    response.body?.close()
                    // The inner return leaves doWork directly, skipping the status reset. For
                    // example, attempts 0 and 1 retry, and attempt 2 becomes false and so a
                    // failure.
                    return@run if (runAttemptCount < 2) {
                        return Result.retry()
                    } else {
                        false
                    }
                }
                // A null body skips this block and falls through to false.
                response.body?.let { body ->
                    body.byteStream().use { inputStream ->
                        clothFile.outputStream().use {
                            // Copies in 1024-byte chunks until read returns -1.
                            val buffer = ByteArray(1024)
                            var read: Int
                            while (inputStream.read(buffer).also { read = it } != -1) {
                                it.write(buffer, 0, read)
                            }
                            it.flush()
                        }

                        // Marked 3 only after the output stream has been flushed and closed by
                        // use.
                        clothItem.storageStatus = 3
                        clothDao.updateCloth(clothItem)
                    }
                    return@run true
                }
            } catch (ignore: IOException) {
                Log.e(TAG, "download cloth item image error[IO]", ignore)
            } catch (e: Exception) {
                Log.e(TAG, "download cloth item image error[Unknown]", e)
            }
            return@run false
        }
        return if (success) {
            Result.success(Data.EMPTY)
        } else {
            clothItem.storageStatus = 1
            clothDao.updateCloth(clothItem)
            Result.failure()
        }
    }
}
