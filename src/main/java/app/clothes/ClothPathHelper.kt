/*
 * Turns a ClothItem into a relative path inside the app's assets, and prepareClothFile opens that
 * path and decodes the image into a Bitmap.
 */
package app.clothes

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fenvaro.photos.id.common.data.clothes.ClothItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ClothPathHelper {
    @JvmStatic
    fun buildClothPath(cloth: ClothItem): String {
        // The type picks the folder segment, so a MEN item with image "a.png" resolves to
        // "clothes/men/a.png", while any other type leaves the segment empty ("clothes//a.png").
        val clothType = when(cloth.clothType) {
            ClothType.MEN -> "men"
            ClothType.WOMEN -> "women"
            ClothType.KIDS -> "kids"
            else -> ""
        }

        // Both storage states currently resolve to the same relative path.
        return if(cloth.storageStatus == 0) {
            "clothes/${clothType}/${cloth.clothImage}"
        } else {
            "clothes/${clothType}/${cloth.clothImage}"
        }
    }

    suspend fun prepareClothFile(
        context: Context,
        item: ClothItem
    ): Bitmap {
        // The asset read and decode run on the IO dispatcher, so callers can suspend here from the
        // main thread.
        return withContext(Dispatchers.IO) {
            // The stream is closed once decoding finishes, even if decoding throws.
            context.assets.open(buildClothPath(item)).use { stream ->
                BitmapFactory.decodeStream(stream)
            }
        }
    }
}
