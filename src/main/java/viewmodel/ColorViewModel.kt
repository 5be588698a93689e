package viewmodel

import android.app.Application
import android.graphics.Bitmap
import app.backgrounds.tasks.ImageOutputHandler
import app.backgrounds.tasks.ProcessedImageOutput
import app.filter.AltSignedAdjustment
import app.filter.BeautyEffect
import app.filter.EffectType
import app.filter.HueAdjustment
import app.filter.PlainAdjustment
import app.filter.PlainAdjustmentB
import app.filter.PlainAdjustmentC
import app.filter.PlainAdjustmentD
import app.filter.SignedAdjustment
import app.filter.SignedAdjustmentC
import app.filter.UnitAdjustment
import com.fenvaro.media.matrix.proc.GpuImageProc
import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge
import tuning.AdjustmentHolder

/**
 * The editor's adjusted photo (beauty and tune panels): the image processor renders the photo with
 * the tune bar's adjustments and the beauty effect into this handler; [filteredBitmap] is the
 * latest adjusted bitmap, with the time it was made; the editor's photo view shows it
 * (PhotoStateCollector). Null until the photo is first sent.
 */
class ColorViewModel(application: Application) : ImageOutputHandler(application) {
    val filteredBitmap get() = wrapperState

    val imageProc = GpuImageProc(ProcessedImageOutput(this))

    /** The tune bar's rows, in its order (EditorTuneBar names them by index). */
    val adjustments = arrayListOf(
        AdjustmentHolder(0, PlainAdjustment(EffectType.BASE_BRIGHTNESS)),
        AdjustmentHolder(1, PlainAdjustmentB(EffectType.BASE_CONTRAST)),
        AdjustmentHolder(2, PlainAdjustmentD(EffectType.BASE_SATURATION)),
        AdjustmentHolder(3, PlainAdjustmentC(EffectType.BASE_EXPOSURE)),
        AdjustmentHolder(4, AltSignedAdjustment(EffectType.BASE_COLOR_TEMPERATURE)),
        AdjustmentHolder(5, HueAdjustment()),
        AdjustmentHolder(6, SignedAdjustment(EffectType.BASE_VIBRANCE)),
        AdjustmentHolder(7, SignedAdjustmentC(EffectType.BASE_SHADOWS)),
        AdjustmentHolder(8, UnitAdjustment(EffectType.BASE_SHARPNESS)),
    )

    val beautyEffect = BeautyEffect(application.assets)

    /** The beauty panel's level (EditorBeautySubFragment.applyLevel). */
    var beautyLevel = 0

    private var photo: Bitmap? = null

    init {
        adjustments.forEach { imageProc.addAlgorithm(it.adjustment) }
        imageProc.addAlgorithm(beautyEffect)
    }

    /** Sends the editor's photo to the processor, once for each photo. */
    fun setPhoto(bitmap: Bitmap) {
        if (bitmap !== photo) {
            photo = bitmap
            GpuImageProcNativeBridge.sendGpuImageProcBitmap(imageProc.nativeHandle, bitmap)
        }
    }

    override fun onCleared() {
        imageProc.release()
    }
}
