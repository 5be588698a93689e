/*
 * Shows a fixed strip of four sample images and staggers them vertically with a top margin. The
 * margin is measured once, as 50 dp in pixels, when the adapter is attached, and then applied per
 * position in onBindViewHolder. The compact flag removes it from the two outer images only.
 */
package app.idphoto.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.id.R

internal class ImageStripAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val images = intArrayOf(
        R.drawable.image_id_photo_atlas1,
        R.drawable.image_id_photo_atlas2,
        R.drawable.image_id_photo_atlas3,
        R.drawable.image_id_photo_atlas4
    )
    private var topMargin = 0
    var compact: Boolean = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Fallback of 100 px if the conversion throws; at density 2.0 the converted value is also
        // 100 px.
        var dimenPx = 100

        try {
            dimenPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50f,
                recyclerView.getContext().getResources().getDisplayMetrics()
            ).toInt()
        } catch (e: Exception) {
            // keep the default margin
        }
        this.topMargin = dimenPx
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_item_image, parent, false)
        return ImageViewHolder(this, view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder: ImageViewHolder = holder as ImageViewHolder
        val imageResId = images[position]
        holder.iconView.setImageResource(imageResId)
        val layoutParams: LinearLayout.LayoutParams =
            holder.iconView.getLayoutParams() as LinearLayout.LayoutParams
        // The middle images (1, 2) always drop by the margin; the outer ones (0, 3) sit flush only
        // when compact is true.
        if (position == 1 || position == 2) {
            layoutParams.topMargin = this.topMargin
        } else {
            layoutParams.topMargin = if (this.compact) 0 else this.topMargin
        }
        holder.iconView.setLayoutParams(layoutParams)

    }

    override fun getItemCount(): Int {
        return images.size
    }

}
