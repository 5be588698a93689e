package app.idphoto.ui;

import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.editor.adapters.IdPhotoDiffCallback;
import app.photoid.SpecificIdKeys;
import kotlin.jvm.internal.Intrinsics;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeFragment;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import kotlin.text.StringsKt;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Adapter for saved ID photos. It inflates item_idphoto rows and binds the image, spec name, size,
 * icon or title, and date into IdPhotoViewHolder.
 */
public final class IdPhotoAdapter extends ListAdapter {

    public HomeFragment fragment;

    @Override
    public void onBindViewHolder(ViewHolder d02, int i) {
        int resId;
        IdPhotoViewHolder holder = (IdPhotoViewHolder) d02;
        Intrinsics.checkNotNullParameter(holder, "holder");

        int keyRes = 0;
        IDPhotoItem item = (IDPhotoItem) holder.adapter.getItem(i);

        String path = item.thumbnailPath;

        AppCompatImageView appCompatImageView = holder.statusIcon;

        // The local thumbnail file is used when its path is not blank and the
        // file exists. Otherwise the image loads from the item's content URI.
        if (path != null && !StringsKt.isBlank(path) && new File(path).exists()) {
            com.bumptech.glide.Glide.with(appCompatImageView).load(path).into(appCompatImageView);
        } else {
            com.bumptech.glide.Glide.with(appCompatImageView).load(item.getContentUri()).into(appCompatImageView);
        }

        // titleRes is used as a string resource id. An id with no resource throws
        // NotFoundException, which is logged so the rest of the row still binds.
        try {
            holder.priceText.setText(item.titleRes);
        } catch (Resources.NotFoundException unused) {
            Log.e("MyIdPhotoAdapter", "MyIdPhotoAdapter.kt--bindTo: ");
        }

        // The digital-size spec always shows pixels. Otherwise the first unit with a positive
        // width wins: millimetres, then inches, then pixels. If none is positive, the text is not
        // set.
        if (item.titleRes == R.string.spec_digital_size) {
            holder.sizeText.setText(item.getPixelSize());
        } else if (item.widthMm > 0.0f) {
            holder.sizeText.setText(item.getMmSize());
        } else if (item.widthInch > 0.0f) {
            holder.sizeText.setText(item.getInchSize());
        } else {
            if (item.widthPx > 0) {
                holder.sizeText.setText(item.getPixelSize());
            }
        }

        // Source type 4 shows a text title instead of the icon. A titleRes of 0 leaves the title
        // text unset.
        if (item.sourceType == 4) {
            holder.thumbnail.setVisibility(View.GONE);
            holder.title.setVisibility(View.VISIBLE);
            if (item.titleRes != 0) {
                holder.title.setText(item.titleRes);
            }
        } else {
            holder.title.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.VISIBLE);
            // The idKeys entry for specificName wins when it is present and non-zero, else iconId is
            // used. An iconId of 0 falls back to the placeholder.
            if (item.iconId != 0) {
                if (item.specificName != null) {
                    Integer key = (Integer) ((Map) SpecificIdKeys.idKeys).get(item.specificName);
                    if (key != null) {
                        keyRes = key.intValue();
                    }
                    if (keyRes == 0) {
                        keyRes = item.iconId;
                    }
                    resId = keyRes;
                } else {
                    resId = item.iconId;
                }
            } else {
                resId = R.drawable.photo_placeholder;
            }
            holder.thumbnail.setImageResource(resId);
        }

        // dateAdded is in epoch milliseconds. A value of zero or less clears the date text.
        if (item.dateAdded > 0) {
            Date date = new Date(item.dateAdded);
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            holder.dateText.setText(simpleDateFormat.format(date));
        } else {
            holder.dateText.setText("");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_idphoto, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new IdPhotoViewHolder(this, inflate);
    }

    public static final IdPhotoDiffCallback DIFF_CALLBACK = new IdPhotoDiffCallback();

    public IdPhotoAdapter(AsyncDifferConfig differ) {
        super(differ);
    }


}
