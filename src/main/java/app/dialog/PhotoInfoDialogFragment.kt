/*
 * Shows a details dialog for one media item passed in the fragment arguments under "media_item".
 * onCreateView caches the value views and optional-row layouts, onStart centres and sizes the
 * window, and onViewCreated fills them in. It resolves which on-disk path to read, dismisses with
 * a toast if that file is missing, then writes the name and time, image EXIF or video resolution
 * and duration, the size, the directory and the location. Optional rows are shown or hidden so
 * only details the item actually has appear.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.DialogFragment
import app.util.DateFormatter
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import org.apache.commons.lang3.time.DateFormatUtils
import java.io.File
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.roundToInt

class PhotoInfoDialogFragment : DialogFragment() {
    lateinit var nameView: AppCompatTextView
    lateinit var timeView: AppCompatTextView
    lateinit var locationView: AppCompatTextView
    lateinit var resolutionView: AppCompatTextView
    lateinit var durationView: AppCompatTextView
    lateinit var pathView: AppCompatTextView
    lateinit var sizeView: AppCompatTextView
    lateinit var deviceView: AppCompatTextView
    lateinit var focalLengthView: AppCompatTextView
    lateinit var apertureView: AppCompatTextView

    /**
     * Row containers for optional details; onViewCreated toggles a whole row rather than leaving a
     * label next to an empty value.
     */
    lateinit var resolutionLayout: LinearLayout
    lateinit var deviceLayout: LinearLayout
    lateinit var locationLayout: LinearLayout
    lateinit var focalLengthLayout: LinearLayout
    lateinit var apertureLayout: LinearLayout
    lateinit var durationLayout: LinearLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every view is looked up once here into lateinit fields, so onViewCreated, which runs
        // after this, can use them directly.
        val view = View.inflate(context, R.layout.fragment_photo_info_view, container)
        nameView = view.findViewById(R.id.file_name_text)
        timeView = view.findViewById(R.id.time_text)
        locationView = view.findViewById(R.id.location_text)
        resolutionView = view.findViewById(R.id.resolution_text)
        durationView = view.findViewById(R.id.duration_text)
        pathView = view.findViewById(R.id.directory_text)
        sizeView = view.findViewById(R.id.size_text)
        deviceView = view.findViewById(R.id.device_text)
        focalLengthView = view.findViewById(R.id.focal_length_text)
        apertureView = view.findViewById(R.id.aperture_text)

        resolutionLayout = view.findViewById(R.id.resolution_layout)
        deviceLayout = view.findViewById(R.id.device_layout)
        locationLayout = view.findViewById(R.id.location_layout)
        focalLengthLayout = view.findViewById(R.id.focal_length_layout)
        apertureLayout = view.findViewById(R.id.aperture_layout)
        durationLayout = view.findViewById(R.id.duration_layout)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Window changes are made in onStart because the dialog window exists by then; the size
        // comes from dimension resources and is skipped when no context is attached.
        dialog?.window?.setGravity(Gravity.CENTER)
        context?.let {
            dialog?.window?.setLayout(
                it.resources.getDimensionPixelSize(R.dimen.dialog_width),
                it.resources.getDimensionPixelSize(R.dimen.dialog_height)
            )
        }
        // Resource id 0 clears the decor view's background drawable, alongside the transparent
        // window background set in onViewCreated.
        dialog?.window?.decorView?.setBackgroundResource(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val mediaItem = arguments?.getParcelable<MediaItem>(
            "media_item"
        ) ?: return

        // Recycled items read recyclePath, ordinary ones path, and private non-recycled ones
        // privatePath; a null result stops filling the dialog.
        val mediaPath = when {
            mediaItem.isRecycled -> mediaItem.recyclePath
            !mediaItem.isPrivate && !mediaItem.isRecycled -> mediaItem.path
            else -> mediaItem.privatePath
        } ?: return

        val file = File(mediaPath)
        // The toast and dismiss happen only when a context is attached, but the early return
        // applies either way.
        if (!file.exists()) {
            context?.let {
                Toast.makeText(it, R.string.cannot_find_file, Toast.LENGTH_SHORT).show()
                dismiss()
            }
            return
        }

        nameView.text = file.name
        timeView.text =
            DateFormatUtils.format(mediaItem.timestamp, "yyyy/MM/dd HH:mm:ss")

        when (mediaItem) {
            is ImageItem -> {
                val width = mediaItem.width
                val height = mediaItem.height
                // A zero width or height is taken as unknown, so the whole resolution row is
                // hidden.
                if (width == 0 || height == 0) {
                    resolutionLayout.isVisible = false
                } else {
                    resolutionView.text = "$width x $height"
                }
                val mimeType = mediaItem.mimeType
                // Lowercasing with Locale.ROOT makes the match independent of the device language
                // and of how the MIME type was cased; a null or unlisted type skips EXIF reading
                // entirely.
                when (mimeType?.lowercase(Locale.ROOT)) {
                    "image/x-adobe-dng",
                    "image/x-canon-cr2",
                    "image/x-samsung-srw",
                    "image/x-nikon-nef",
                    "image/x-nikon-nrw",
                    "image/x-sony-arw",
                    "image/x-fuji-raf",
                    "image/x-panasonic-rw2",
                    "image/x-pentax-pef",
                    "image/x-olympus-orf",
                    "image/png",
                    "image/jpeg",
                    "image/webp",
                    "image/heif",
                    "image/heic" -> {
                        val exifInterface = ExifInterface(mediaPath)
                        val make = exifInterface.getAttribute(ExifInterface.TAG_MAKE)
                        val model = exifInterface.getAttribute(ExifInterface.TAG_MODEL)
                        if (make != null && model != null) {
                            deviceLayout.isVisible = true
                            deviceView.text = "$make $model"
                        }

                        // 0.0 is the default returned when the tag is absent or unreadable, and is
                        // treated as no focal length.
                        val focalLength = exifInterface.getAttributeDouble(ExifInterface.TAG_FOCAL_LENGTH, 0.00)
                        if (focalLength != 0.00) {
                            focalLengthLayout.isVisible = true
                            focalLengthView.text = "${focalLength}mm"
                        }
                        // The F-number is shown as whatever string getAttribute returns, prefixed
                        // with "f/".
                        val aperture = exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER)
                        if (aperture != null) {
                            apertureLayout.isVisible = true
                            apertureView.text = "f/$aperture"
                        }
                    }
                }

            }

            is VideoItem -> {
                val thumbnailPath = mediaItem.thumbnailPath
                if (thumbnailPath != null && mediaItem.width != 0 && mediaItem.height != 0) {
                    resolutionView.text = "${mediaItem.width} x ${mediaItem.height}"
                    resolutionLayout.isVisible = true
                } else {
                    val width = mediaItem.width
                    val height = mediaItem.height
                    // For videos the row is set visible or hidden explicitly on every path; zero
                    // in either dimension hides it.
                    if (width == 0 || height == 0) {
                        resolutionLayout.isVisible = false
                    } else {
                        resolutionView.text = "$width x $height"
                        resolutionLayout.isVisible = true
                    }
                }
                durationLayout.isVisible = true
                durationView.text = DateFormatter.formatDuration(mediaItem.allHMSDuration)
            }
        }
        var fileBytes = mediaItem.size
        // A negative size means unknown, so the size falls back to the file on disk.
        if (fileBytes < 0L) {
            fileBytes = file.length()
        }
        // Human-readable size in K, M or G
        val fileKB = fileBytes / 1024
        // Integer division truncates each step. Example: 1,600,000 bytes gives fileKB 1562, at
        // least 1024, so fileMB is 1; the 538 KB remainder is 0.525 MB, rounded to 53 hundredths,
        // printing "1.53 M". Below 1024 KB whole kilobytes print, e.g. "900 K".
        sizeView.text = StringBuilder().apply {
            if (fileKB < 1024) {
                append(fileKB)
                append(" K")
            } else {
                val fileMB = (fileKB / 1024).toFloat()
                val format = DecimalFormat("0.00")
                // Strictly greater, so exactly 1024 MB prints "1024.00 M". Here the fraction uses
                // whole megabytes only: 3000 MB gives 2 GB plus 952/1024, rounded to 0.93,
                // printing "2.93 G".
                if (fileMB > 1024) {
                    val fileGB = (fileMB.toInt() / 1024).toFloat()
                    append(
                        format.format(
                            fileGB + (fileMB % 1024 / 1024f * 100f).roundToInt() * 1f / 100f
                        )
                    )
                    append(" G")
                } else {
                    append(
                        format.format(
                            fileMB + (fileKB % 1024 / 1024f * 100f).roundToInt() * 1f / 100f
                        )
                    )
                    append(" M")
                }
            }

        }.toString()
        // Private items never show a directory; others show mediaItem.path even when recycled,
        // although the file itself was read from recyclePath.
        if (mediaItem.isPrivate) {
            pathView.setText(R.string.unknown)
        } else {
            pathView.text = mediaItem.path
        }

        // Non-null address parts are joined with ", ", the separator added only after earlier
        // text; if location is set but every part is null, the row shows an empty string.
        if (mediaItem.location != null) {
            val location = StringBuilder()
            if (mediaItem.addressLine != null) {
                location.append(mediaItem.addressLine)
            }
            if (mediaItem.city != null) {
                if (location.isNotEmpty()) location.append(", ")
                location.append(mediaItem.city)
            }
            if (mediaItem.province != null) {
                if (location.isNotEmpty()) location.append(", ")
                location.append(mediaItem.province)
            }
            if (mediaItem.country != null) {
                if (location.isNotEmpty()) location.append(", ")
                location.append(mediaItem.country)
            }
            locationLayout.isVisible = true
            locationView.text = location.toString()
        }
    }
}
