/*
 * Binds a saved-photo row in a list that allows multi-select, and sends taps either to selection
 * toggling or to the preview screen. bindItem gets the item from selection.b(position) and loads
 * its thumbnail with Glide. It fills title, size, icon and date much as
 * IdPhotoAdapter.onBindViewHolder does, then shows the check mark only while selection.Y is true.
 * A click while selection.Y is set adds or removes the position in selection.Z and redraws the
 * row, and the PhotoSelectFragment then refreshes its selection UI or opens previewFragment. A
 * long press adds the position and turns on the fragment's selection mode.
 */
package app.idphoto.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.home.PhotoSelectFragment;
import app.photoid.SpecificIdKeys;
import kotlin.jvm.internal.Intrinsics;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.google.android.material.internal.i_2;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public final class SelectableIdPhotoViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * The object this holder reads b, Y, Z and c0 from, and on which it calls notifyItemChanged.
     */
    public final i_2 selection;

    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;
    public final AppCompatImageView thumbnail;
    public final AppCompatTextView nameText;
    public final AppCompatTextView sizeText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView checkIcon;

    public SelectableIdPhotoViewHolder(i_2 selection, View itemView) {
        super(itemView);

        this.selection = selection;

        // imageView shows the drawable icon and thumbnail shows the Glide-loaded image, the same
        // ids IdPhotoViewHolder uses for thumbnail and statusIcon.
        imageView = itemView.findViewById(R.id.image_view);
        titleView = itemView.findViewById(R.id.title_view);
        thumbnail = itemView.findViewById(R.id.photo_view);
        nameText = itemView.findViewById(R.id.price);
        sizeText = itemView.findViewById(R.id.specific_name);
        dateText = itemView.findViewById(R.id.date_view);
        checkIcon = itemView.findViewById(R.id.check);

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    /**
     * Called with the adapter position to fill the row. A null item from selection.b leaves the
     * data views untouched, but the check mark below is still updated.
     */
    public void bindItem(int position) {

        IDPhotoItem item = selection.b(position);

        if (item != null) {

            // Only null is ruled out before the existence check. A path whose file is missing
            // falls back to the content URI.
            if (item.thumbnailPath != null && new File(item.thumbnailPath).exists()) {
                com.bumptech.glide.Glide.with(thumbnail).load(item.thumbnailPath).into(thumbnail);
            } else {
                com.bumptech.glide.Glide.with(thumbnail).load(item.getContentUri()).into(thumbnail);
            }
            // titleRes is used as a string resource id. A missing resource is logged and binding
            // continues.
            try {
                nameText.setText(item.titleRes);
            } catch (Resources.NotFoundException e) {
                Log.e("MyIxreTroAdapter", "bindTo: " + e.getMessage());
            }

            // The digital-size title always shows pixels. Otherwise the first positive value among
            // millimetre width, inch width and pixel width picks the format. When all three are
            // zero or less, sizeText keeps its previous text.
            if (item.titleRes == R.string.spec_digital_size) {
                sizeText.setText(item.getPixelSize());
            } else if (item.widthMm > 0.0f) {
                sizeText.setText(item.getMmSize());
            } else if (item.widthInch > 0.0f) {
                sizeText.setText(item.getInchSize());
            } else {
                if (item.widthPx > 0) {
                    sizeText.setText(item.getPixelSize());
                }
            }

            // sourceType 4 hides the icon and shows titleRes as text; any other value shows the
            // icon.
            if (item.sourceType == 4) {
                imageView.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                if (item.titleRes != 0) {
                    titleView.setText(item.titleRes);
                }
            } else {
                titleView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                int drawableRes = 0;
                // The idKeys entry for specificName is used when non-zero, else iconId. An iconId of 0
                // means the placeholder is shown.
                if (item.iconId != 0) {
                    if (item.specificName != null) {
                        Integer key = (Integer) ((Map) SpecificIdKeys.idKeys).get(item.specificName);
                        drawableRes = (key != null) ? key : 0;
                        if (drawableRes == 0) {
                            drawableRes = item.iconId;
                        }
                    } else {
                        drawableRes = item.iconId;
                    }
                } else {
                    drawableRes = R.drawable.photo_placeholder;
                }
                imageView.setImageResource(drawableRes);
            }

            // dateAdded is read as epoch milliseconds. Zero or less clears the text, so a reused
            // row shows no leftover date. The pattern gives a 24-hour timestamp in the device's
            // default locale.
            if (item.dateAdded > 0) {
                Date date = new Date(item.dateAdded);
                DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                dateText.setText(simpleDateFormat.format(date));
            } else {
                dateText.setText("");
            }
        }

            // The check mark is only shown while in selection mode
            if (selection.Y) {
                checkIcon.setVisibility(View.VISIBLE);

                // A result of zero or more from i_2.a(selection, position) sets the check icon's
                // selected state; a negative result clears it.
                checkIcon.setSelected(i_2.a(selection, position) >= 0);
            } else {
                checkIcon.setVisibility(View.GONE);
            }
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        // NO_POSITION means the holder is not bound, so the tap is dropped.
        int position = getBindingAdapterPosition();

        if (position == RecyclerView.NO_POSITION) return;

        // With selection.Y set, the index from i_2.a decides the toggle. A value of zero or more
        // removes that entry from selection.Z. A negative value k inserts the position at -k - 1,
        // so k = -3 inserts at index 2.
        if (selection.Y) {
            int index = i_2.a(selection, position);
            if (index >= 0) {
                selection.Z.remove(index);
            } else {
                selection.Z.add(Math.abs(index) - 1, Integer.valueOf(position));
            }
            // Redraws only this row, so that bindItem refreshes its check mark.
            selection.notifyItemChanged(position);
        }

        // The item is looked up after the toggle. A null item stops the click before any fragment
        // call.
        IDPhotoItem item = selection.b(position);

        if (item == null) return;

        PhotoSelectFragment fragment = (PhotoSelectFragment) selection.c0;
        if (fragment == null) return;

        // The fragment's own selectionMode flag, not selection.Y, chooses between refreshing the
        // selection UI and opening previewFragment with the item under "idPhotoItem".
        if (fragment.selectionMode) {
            fragment.updateSelectionUi();
        } else {
            Bundle args = new Bundle();
            args.putParcelable("idPhotoItem", item);

            fragment.navigateWithAd(R.id.previewFragment, args);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

        // The long press is consumed but ignored when selection.Y is already set. Returning true
        // in every branch keeps the click from also firing.
        if (selection.Y) return true;

        PhotoSelectFragment fragment = (PhotoSelectFragment) selection.c0;
        if (fragment == null) return true;

        int position = getBindingAdapterPosition();

        if (position != RecyclerView.NO_POSITION) {

            int index = i_2.a(selection, position);

            // This path only adds. A position already present (index zero or more) stays as it is,
            // so a long press never deselects.
            if (index < 0) {
                selection.Z.add(Math.abs(index) - 1, Integer.valueOf(position));
            }

            // A long press starts selection mode
            if (!fragment.selectionMode) {
                // Unlike onClick, this path issues no notifyItemChanged for the row itself.
                fragment.setSelectionMode(true);
            }

            return true;
        }

        return true;
    }
}
