/*
 * Holds the state of one ID photo (bitmap, background, border width, matrices and optional cloth,
 * portrait and eraser layers) and paints it onto a Canvas. updateBounds fits the stored viewport
 * into the view, insets the result by the scaled border to get drawBounds, and rebuilds
 * photoMatrix from the saved matrix values. drawBackground and then drawPhoto paint inside those
 * bounds, using the matrix that getDrawMatrix picks. setPhoto installs a bitmap and asks a live
 * view for layout, so updateBounds runs after it. Parceling keeps only the specification,
 * background, border and, when a bitmap exists, the bitmap, initial bounds and rotation.
 */
package com.fenvaro.photos.id.common.widgets

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import com.fenvaro.photos.id.common.data.bean.MatrixValues
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.widgets.elements.ClothElement
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer
import androidx.core.os.ParcelCompat as ParcelReader
import app.idphoto.ClothDrawStep
import app.idphoto.EraserDrawStep
import app.idphoto.IDPhotoCreator
import app.idphoto.PortraitLayer
import app.idphoto.ViewHost
import app.idphoto.drawBitmap
import java.lang.ref.WeakReference

class IDPhoto : Parcelable {

    companion object {
        @JvmField
        val CREATOR = IDPhotoCreator()
    }

    @JvmField var specificPhoto: SpecificIDPhoto?

    var rotation = 0
    /**
     * Held weakly so this object does not keep the view alive; invalidateView and setPhoto cast
     * the referent to IDPhotoView.
     */
    @JvmField var viewRef: WeakReference<ViewHost>? = null

    /**
     * The full area given to updateBounds; fillColor covers it, so it shows in the border band
     * around drawBounds.
     */
    val viewBounds = RectF()
    /**
     * viewBounds inset by the border width scaled into view space; the background, photo and
     * layers are all drawn in it.
     */
    val drawBounds = RectF()

    @JvmField var fillColor = Color.WHITE

    /**
     * Both hold the bitmap's own size at the origin, set by setPhoto.
     */
    val photoRectF = RectF()
    val photoBounds = Rect()

    /**
     * A region in bitmap coordinates passed to setPhoto; drawPhoto maps its float copy through the
     * draw matrix into mappedBounds on every draw.
     */
    val initialBounds = Rect()
    val initialBoundsF = RectF()

    val mappedBounds = RectF()

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeJoin = Paint.Join.ROUND
    }
    private val srcInXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    /**
     * Maps bitmap pixels to canvas pixels; displayMatrix is scratch space reused by updateBounds
     * for viewport-to-view mappings.
     */
    val photoMatrix = Matrix()
    val displayMatrix = Matrix()

    /**
     * The coordinate space in which matrixValues were recorded; updateBounds maps it onto the
     * current drawBounds.
     */
    val viewport = RectF()
    val matrixValues = FloatArray(9)

    var hasViewport = false
    /**
     * When false, drawPhoto ignores the stored transform and fits the photo into the frame
     * instead.
     */
    @JvmField var transformEnabled = true

    @JvmField var backgroundColor: BackgroundColor?
    @JvmField var borderWidth = 0

    @JvmField var isLayerMode = false

    @JvmField var bitmap: Bitmap? = null

    @JvmField var clothElement: ClothElement? = null
    @JvmField var portraitLayer: PortraitLayer? = null
    @JvmField var eraserLayer: EraserLayer? = null
    @JvmField var transformEraserLayer: EraserLayer? = null

    /**
     * The background starts as a non-gradient value holding the specification's background color.
     */
    constructor(specific: SpecificIDPhoto) : super() {
        this.specificPhoto = specific
        val tempBackgroundColor = BackgroundColor(false, 0)
        tempBackgroundColor.color = specific.backgroundColor
        backgroundColor = tempBackgroundColor
    }

    /**
     * Shares the specification, background object and bitmap by reference but builds new layer
     * objects from the other's. The viewport is taken from other's drawBounds and matrixValues
     * from other's photoMatrix, so the copy's next updateBounds re-fits other's on-screen
     * transform into its own bounds when hasViewport is set. View bounds and viewRef are not
     * copied.
     */
    constructor(other: IDPhoto) : super() {
        specificPhoto = other.specificPhoto
        backgroundColor = other.backgroundColor
        borderWidth = other.borderWidth
        fillColor = other.fillColor
        photoBounds.set(other.photoBounds)
        photoRectF.set(other.photoRectF)
        initialBounds.set(other.initialBounds)
        initialBoundsF.set(other.initialBoundsF)
        mappedBounds.set(other.mappedBounds)
        hasViewport = other.hasViewport
        viewport.set(other.drawBounds)
        other.photoMatrix.getValues(matrixValues)
        bitmap = other.bitmap
        photoMatrix.set(other.photoMatrix)
        isLayerMode = other.isLayerMode
        clothElement = other.clothElement?.let { ClothElement(it) }
        portraitLayer = other.portraitLayer?.let { PortraitLayer(it) }
        eraserLayer = other.eraserLayer?.let { EraserLayer(it) }
        transformEraserLayer = other.transformEraserLayer?.let { EraserLayer(it) }
        transformEnabled = other.transformEnabled
        rotation = other.rotation
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misreads the parcel.
     */
    constructor(parcel: Parcel) : super() {
        val loader = IDPhoto::class.java.classLoader
        specificPhoto =
            ParcelReader.readParcelable(parcel, loader, SpecificIDPhoto::class.java) as SpecificIDPhoto?
        backgroundColor =
            ParcelReader.readParcelable(parcel, loader, BackgroundColor::class.java) as BackgroundColor?
        borderWidth = parcel.readInt()

        // The flag is a boolean on Android Q and later and an int otherwise, matching the branch
        // in writeToParcel.
        val hasBitmap =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                parcel.readBoolean()
            } else {
                parcel.readInt() == 1
            }

        if (hasBitmap) {
            val bitmap =
                ParcelReader.readParcelable(parcel, loader, Bitmap::class.java) as Bitmap?
            val initialBounds =
                ParcelReader.readParcelable(parcel, loader, Rect::class.java) as Rect?
            val rotation = parcel.readInt()
            setPhoto(bitmap, initialBounds, rotation, null, null)
        }
    }

    /**
     * Paints fillColor over the whole view, then the solid or vertical-gradient background over
     * drawBounds. backgroundColor must be non-null here.
     */
    fun drawBackground(canvas: Canvas) {
        // Clears any gradient left by an earlier call so the fill color is drawn flat.
        paint.shader = null
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = fillColor
        canvas.drawRect(viewBounds, paint)
        backgroundColor!!.let { backgroundColor ->
            if (!backgroundColor.isGradient) {
                paint.color = backgroundColor.color
                paint.shader = null
            } else {
                paint.shader = LinearGradient(
                    0f, 0f, 0f, drawBounds.height(),
                    backgroundColor.gradientStartColor, backgroundColor.gradientEndColor,
                    Shader.TileMode.CLAMP
                )
            }
            canvas.drawRect(drawBounds, paint)
        }
    }

    /**
     * In layer mode with cloth outside preview, the portrait layer is drawn first through
     * EraserDrawStep together with its fake neck. The photo is always drawn through ClothDrawStep
     * after that. A null or recycled bitmap skips the photo, but the cloth and the eraser
     * indicator are still drawn.
     */
    fun drawPhoto(canvas: Canvas, isPreview: Boolean) {
        bitmap?.takeIf {
            !it.isRecycled
        }?.let { bitmap ->
            if (transformEnabled) {
                val drawMatrix = if (isPreview) photoMatrix else getDrawMatrix()
                portraitLayer?.let {
                    val portraitLayer = if (isLayerMode && clothElement != null && !isPreview) {
                        it
                    } else {
                        null
                    }
                    portraitLayer?.let {
                        canvas.drawBitmap(bitmap, drawMatrix, drawBounds, EraserDrawStep(this, canvas, it))
                        it.drawFakeNeck(canvas)
                    }
                }
                canvas.drawBitmap(
                    bitmap, drawMatrix, drawBounds, ClothDrawStep(
                        this@IDPhoto, isPreview, canvas
                    )
                )
            } else {
                // Fit the photo below a top margin of 10% of the draw bounds and clip it to them.
                val drawMatrix = getDrawMatrix()
                // Resets the shared matrix in place, so this path overwrites photoMatrix or the
                // portrait mask matrix.
                drawMatrix.reset()

                val borderRect = RectF(drawBounds).apply {
                    top += drawBounds.height() * 0.1f
                }

                // Aligns the bitmap's horizontal center and top edge with borderRect; the scale
                // below is anchored at that same point.
                val deltaTranslateX = borderRect.centerX() - photoBounds.centerX()
                val deltaTranslateY = borderRect.top - photoBounds.top

                drawMatrix.postTranslate(deltaTranslateX, deltaTranslateY)
                // Example: drawBounds 300x400 gives borderRect height 360. A 600x800 bitmap scales
                // by 0.45 to width 270, which is under 300, so it is rescaled by 300/600 = 0.5.
                // The resulting 400-pixel height runs past the bottom and is clipped by the layer.
                val scaleRatio = borderRect.height() / photoBounds.height()
                drawMatrix.postScale(scaleRatio, scaleRatio, borderRect.centerX(), borderRect.top)

                val bounds = RectF(photoBounds)
                drawMatrix.mapRect(bounds)
                if (bounds.width() < borderRect.width()) {
                    val tempScaleRatio = borderRect.width() / photoBounds.width()
                    drawMatrix.reset()

                    drawMatrix.postTranslate(deltaTranslateX, deltaTranslateY)
                    drawMatrix.postScale(
                        tempScaleRatio,
                        tempScaleRatio,
                        borderRect.centerX(),
                        borderRect.top
                    )
                }
                // Draws the paint's current color as a rect in an offscreen layer, then draws the
                // bitmap with SRC_IN, so only photo pixels inside drawBounds survive.
                val saveCount = canvas.saveLayer(drawBounds, null, Canvas.ALL_SAVE_FLAG)

                canvas.drawRect(drawBounds, paint)

                paint.xfermode = srcInXfermode
                canvas.drawBitmap(bitmap, drawMatrix, paint)
                // The paint is shared with drawBackground, so the transfer mode must not leak into
                // later draws.
                paint.xfermode = null

                canvas.restoreToCount(saveCount)
            }
            getDrawMatrix().mapRect(mappedBounds, initialBoundsF)
        }

        // Cloth is left out of previews, matching the portrait and cloth handling above.
        if (!isPreview) {
            clothElement?.draw(canvas)
        }
        // Shows the brush as a filled circle whose diameter is the stroke width times zoom. It is
        // centered on the eraser viewport once modified and on the touch point otherwise.
        getActiveEraserLayer()?.let { eraserLayer ->
            if (eraserLayer.drawing && (eraserLayer.touching || eraserLayer.modified)) {
                eraserLayer.outlinePaint.run {
                    color = 0x80FF0000.toInt()
                    style = Paint.Style.FILL
                    strokeWidth = eraserLayer.defaultStrokeWidth / 4
                    strokeMiter = 4f
                }
                if (eraserLayer.modified) {
                    val viewport = eraserLayer.viewport
                    canvas.drawCircle(
                        viewport.centerX(),
                        viewport.centerY(),
                        eraserLayer.defaultStrokeWidth * eraserLayer.zoom / 2,
                        eraserLayer.outlinePaint
                    )
                } else {
                    canvas.drawCircle(
                        eraserLayer.touchX,
                        eraserLayer.touchY,
                        eraserLayer.defaultStrokeWidth * eraserLayer.zoom / 2,
                        eraserLayer.outlinePaint
                    )
                }
            }
        }
    }

    /**
     * Layer mode with a portrait uses the transform eraser; every other case uses the plain eraser
     * layer.
     */
    fun getActiveEraserLayer(): EraserLayer? {
        return if (isLayerMode && portraitLayer != null) {
            transformEraserLayer
        } else {
            eraserLayer
        }
    }

    /**
     * Layer mode uses the portrait's mask matrix, falling back to photoMatrix when there is no
     * portrait.
     */
    fun getDrawMatrix(): Matrix {
        return if (isLayerMode) {
            portraitLayer?.let { portraitLayer ->
                portraitLayer.maskMatrix
            } ?: photoMatrix
        } else {
            photoMatrix
        }
    }

    /**
     * Redraws only if this object is still the view's current photo, so detached copies do not
     * trigger redraws; postInvalidate may be called off the UI thread.
     */
    fun invalidateView() {
        (viewRef?.get() as IDPhotoView?)?.let { idPhotoView ->
            if (this === idPhotoView.idPhoto) {
                idPhotoView.postInvalidate()
            }
        }
    }

    /**
     * Example: viewport 600x800 into a 300x400 view gives a scale of 0.5, so a border width of 20
     * insets each side by 10 pixels.
     */
    fun updateBounds(bounds: RectF) {
        this.viewBounds.set(
            bounds.left,
            bounds.top,
            bounds.right,
            bounds.bottom
        )
        this.drawBounds.set(this.viewBounds)

        displayMatrix.reset()
        displayMatrix.setRectToRect(viewport, this.viewBounds, Matrix.ScaleToFit.FILL)
        val scaleToFit = displayMatrix.mapRadius(1f)
        this.drawBounds.inset(
            borderWidth * scaleToFit,
            borderWidth * scaleToFit
        )
        // The saved matrix maps the bitmap into viewport space; appending viewport-to-drawBounds
        // maps it to the screen. Without a viewport, photoMatrix is left unchanged.
        if (hasViewport) {
            photoMatrix.reset()
            photoMatrix.setValues(matrixValues)
            displayMatrix.reset()
            displayMatrix.setRectToRect(viewport, this.drawBounds, Matrix.ScaleToFit.FILL)
            photoMatrix.postConcat(displayMatrix)
        }

        // Every layer gets the new drawBounds so it stays aligned with the photo.
        portraitLayer?.run {
            setViewport(this@IDPhoto.drawBounds)
        }
        clothElement?.run {
            applyViewport(this@IDPhoto.drawBounds)
        }
        getActiveEraserLayer()?.run {
            applyViewport(this@IDPhoto.drawBounds)
        }
    }

    /**
     * Null clears the cloth. Otherwise the portrait is fitted to the current photo first if it has
     * not been adjusted, then aligned to the cloth, and the view is invalidated.
     */
    fun applyClothElement(clothElement: ClothElement?) {
        this.clothElement = clothElement
        clothElement?.let {
            it.useMatrix = isLayerMode
        }
        clothElement?.let {
            if (portraitLayer?.adjusted == false) {
                portraitLayer?.update(photoMatrix, drawBounds)
            }
            portraitLayer?.alignCloth(it)
        }
        invalidateView()
    }

    /**
     * The bitmap must be non-null. A null initialBounds keeps the previous value. viewport and
     * transformMatrix must both be given or both be null, otherwise IllegalArgumentException is
     * thrown.
     */
    fun setPhoto(
        bitmap: Bitmap?,
        initialBounds: Rect?,
        rotation: Int,
        viewport: RectF?,
        transformMatrix: MatrixValues?
    ) {
        this.bitmap = bitmap
        photoBounds.set(0, 0, bitmap!!.width, bitmap.height)
        photoRectF.set(photoBounds)
        initialBounds?.let {
            this.initialBounds.set(it)
            this.initialBoundsF.set(it)
        }

        this.rotation = rotation
        hasViewport = viewport != null

        if ((viewport != null && transformMatrix == null) || (viewport == null && transformMatrix != null)) {
            throw IllegalArgumentException("viewport and transformMatrix must be null or not null at the same time.")
        }

        if (viewport != null && transformMatrix != null) {
            hasViewport = true
            this.viewport.set(viewport)
            transformMatrix.values.forEachIndexed { index, fl ->
                matrixValues[index] = fl
            }
        }

        (viewRef?.get() as IDPhotoView?)?.let { idPhotoView ->
            if (idPhotoView.isLaidOut && idPhotoView.isAttachedToWindow) {
                // Layout is requested only from a view that is laid out and attached; updateBounds
                // is expected to follow from that layout.
                idPhotoView.requestLayout()
            }
        }
    }

    /**
     * Layers, matrices, viewport and fill color are not written, so a restored photo has no
     * viewport or layers.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(specificPhoto, flags)
        dest.writeParcelable(backgroundColor, flags)
        dest.writeInt(borderWidth)
        val hasBitmap = bitmap != null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(hasBitmap)
        } else {
            dest.writeInt(if (hasBitmap) 1 else 0)
        }
        if (hasBitmap) {
            dest.writeParcelable(bitmap, flags)
            dest.writeParcelable(initialBounds, flags)
            dest.writeInt(rotation)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
