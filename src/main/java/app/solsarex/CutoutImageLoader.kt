/*
 * Prepares cutout state in three steps. It builds shape groups from icon lists and path strings
 * and flattens them into mShapeList. It then resolves and loads the source image, sized from its
 * EXIF dimensions, the device performance level and the screen width. Last, it runs portrait
 * segmentation into aiBitmap. The Glide load and the segmenter both block, and runCutoutPipeline
 * calls this on the IO dispatcher.
 */
package app.solsarex

import android.content.ContentUris
import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import shape.ShapeGroup
import shape.ShapePath
import util.CpuUtils
import androidx.core.graphics.PathParser
import com.bumptech.glide.Glide
import com.fenvaro.aicutoutlib.R
import java.io.IOException

/**
 * 构建形状列表，加载原图，并初始化人像分割模型生成 AI 位图
 */
internal suspend fun SolsaRexDialogFragment.loadCutoutImage() {
    val startMs = System.currentTimeMillis()
    // Slot i holds the path strings for shape group i, and the resource order differs from the
    // slot order. shapeIconGroups may have at most six groups, and each array needs at least as
    // many strings as its group has icons.
    val typedArray = arrayOfNulls<Array<String>>(6)
    lastAiHintTime = startMs
    // Cleared before loading starts; nothing in this function sets it back.
    canOperate = false
    typedArray[0] = this.getResources().getStringArray(R.array.shape_name_category1)
    typedArray[1] = this.getResources().getStringArray(R.array.shape_name_category0)
    typedArray[2] = this.getResources().getStringArray(R.array.shape_name_category4)
    typedArray[3] = this.getResources().getStringArray(R.array.shape_name_category3)
    typedArray[4] = this.getResources().getStringArray(R.array.shape_name_category5)
    typedArray[5] = this.getResources().getStringArray(R.array.shape_name_category2)
    // Clearing first lets repeated calls rebuild the groups instead of appending duplicates.
    shapeGroups.clear()
    val allIconCount = this.shapeIconGroups.size
    var startIndex = 0
    for (groupIndex in 0 until allIconCount) {
        val shapeIcons = this.shapeIconGroups[groupIndex]
        val shapeGroup = ShapeGroup()
        shapeGroup.name = this.titleResIds[groupIndex]
        val shapes = ArrayList<ShapePath>()
        val groupStrings = typedArray[groupIndex]!!
        for (shapeIndex in 0 until shapeIcons.size) {
            val shape = ShapePath()
            // Each string is SVG path data; shape i of a group pairs the i-th string with the i-th
            // icon.
            shape.path = PathParser.createPathFromPathData(groupStrings[shapeIndex])
            shape.iconRes = shapeIcons[shapeIndex]
            shapes.add(shape)
        }
        // This is the offset of the group's first shape in mShapeList. For example, groups of 5 and
        // 8 icons start at 0 and 5.
        shapeGroup.firstIndex = startIndex
        startIndex += shapeIcons.size
        shapeGroup.shapes = shapes
        shapeGroups.add(shapeGroup)
    }
    // mShapeList must follow the shapeGroups order so that each startIndex points at the right
    // shape.
    mShapeList.clear()
    for (group in shapeGroups) {
        mShapeList.addAll(group.shapes)
    }
    // An existing bitmap skips path resolution and loading and goes straight to segmentation.
    if (sourceBitmap == null) {
        var str: String? = null
        imageUri?.let { uri ->
            val activity = requireActivity()
            if (DocumentsContract.isDocumentUri(activity, uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                if ("com.android.providers.media.documents" == uri.authority) {
                    // Media document ids look like "image:42", so the part after the colon, here
                    // "42", is matched against _id.
                    str = CpuUtils.queryPath(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", arrayOf(docId.split(":").toTypedArray()[1]))
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    // Downloads document ids are parsed as a Long; a non-numeric id throws here
                    // uncaught.
                    str = CpuUtils.queryPath(activity, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), docId.toLong()), null, null)
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                str = CpuUtils.queryPath(activity, uri, null, null)
            } else if ("file" == uri.scheme) {
                str = uri.path
            }
        }
        // A non-empty imagePath overrides any path resolved from the URI.
        if (!TextUtils.isEmpty(imagePath)) {
            str = imagePath
        }
        str?.let { path ->
            if (path.isNotEmpty()) {
                try {
                    val exifInterface = ExifInterface(path)
                    // A missing tag makes Integer.valueOf throw NumberFormatException; on either
                    // failure, pendingFlag and pendingCount keep their earlier values.
                    pendingFlag = Integer.valueOf(exifInterface.getAttribute("ImageWidth"))
                    pendingCount = Integer.valueOf(exifInterface.getAttribute("ImageLength"))
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: NumberFormatException) {
                    // 图片没有尺寸信息时沿用默认尺寸
                    e.printStackTrace()
                }
                val imageWidth = pendingFlag
                val imageHeight = pendingCount
                val perfLevel = this.devicePerfLevel
                val screenWidth = this.screenWidth
                // Picks a tier from the longer side: 2000x1500 gives 1920, 800x600 gives 1080, and
                // unknown or zero sizes give 1080.
                val targetSize = if (imageWidth <= 0 || imageHeight <= 0) 1080 else {
                    val maxDim = java.lang.Math.max(imageWidth, imageHeight)
                    if (maxDim < 720) 720 else if (maxDim < 1080) 1080 else if (maxDim < 1920) 1440 else if (maxDim < 3000) 1920 else 3000
                }
                // 低性能设备限制为 1080，普通设备不超过屏幕宽度
                val limitedSize = if (perfLevel == 1 && targetSize > 1080) {
                    1080
                } else if (perfLevel != 0 || targetSize <= screenWidth) {
                    targetSize
                } else {
                    screenWidth
                }
                // The 3000 tier never survives this cap, so the longest loaded side is at most
                // 1920.
                val loadSize = if (limitedSize <= 1920) limitedSize else 1920
                val context = requireContext()
                // centerInside with a square override scales the image to fit inside loadSize on
                // both sides, keeping its aspect ratio.
                val futureTarget = Glide.with(context).asBitmap().load(path).centerInside().override(loadSize, loadSize).submit()
                // get blocks until Glide finishes, and load failures surface here as exceptions,
                // so this must run off the main thread.
                val bitmap = futureTarget.get()
                sourceBitmap = bitmap
                mSolsaRexView.setBitmap(bitmap)
            }
        }
    }
    // Without a segmenter, the function returns and aiBitmap keeps its previous value.
    val segmenter = portraitSegment ?: return
    segmenter.initModel(requireContext())
    // This throws if no bitmap existed and no usable path was found.
    aiBitmap = segmenter.segment(sourceBitmap!!)
}
