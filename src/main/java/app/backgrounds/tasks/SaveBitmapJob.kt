/*
 * Bundles the bitmaps, offsets, lists, bounds and timestamp given at construction into one
 * AutoClothResult and emits it on genderState.
 */
package app.backgrounds.tasks

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Liest das aktuell gewählte Kleidungsstück vor dem Posten des Ergebnis-MviState.
 */
class SaveBitmapJob(
    private val owner: AutoClothViewModel,
    private val source: Bitmap,
    private val mask: Bitmap,
    private val offsetX: Int,
    private val offsetY: Int,
    private val items: List<*>,
    private val results: ArrayList<*>,
    private val overlay: Bitmap,
    private val bounds: Rect,
    private val timestamp: Long,
) {

    suspend fun execute() {
        // selectedCloth is read here, when execute runs, not when the job is built, so a selection
        // made in between becomes baseCloth, while every other field is passed through as given.
        owner.genderState.emit(
            AutoClothResult(
                baseCloth = owner.selectedCloth,
                source = source,
                mask = mask,
                offsetX = offsetX,
                offsetY = offsetY,
                items = items,
                results = results,
                overlay = overlay,
                bounds = bounds,
                timestamp = timestamp,
            ),
        )
    }
}
