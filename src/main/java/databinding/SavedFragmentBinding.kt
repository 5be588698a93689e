package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvaro.photos.id.widget.PagerPrintTips

/** The views of the saved screen (SavedFragment, layout saved_fragment) that it uses. */
class SavedFragmentBinding(
    val root: ConstraintLayout,
    val adContainer: FrameLayout,
    val printTips: PagerPrintTips,
    val bottomPanel: ConstraintLayout,
    val btnAddText: AppCompatImageView,
    val btnEdit: AppCompatImageView,
    val btnBgColor: AppCompatImageView,
    val btnBorder: AppCompatImageView,
    val btnBack: AppCompatImageView,
    val photoView: AppCompatImageView,
    val sizeText: AppCompatTextView,
    val paperLayout: LinearLayout,
    val btnNavBack: AppCompatImageView,
    val btnShare: AppCompatImageView,
    val btnPreview: AppCompatImageView
)
