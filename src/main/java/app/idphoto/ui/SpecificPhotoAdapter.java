/*
 * Feeds a RecyclerView list of preset ID photo specs; each row shows an icon, a title, a size
 * label and a check mark on the selected row. Rows are built by SpecificPhotoHolder, which also
 * handles taps: it updates the selection fields here and passes the chosen photo to
 * PhotoTrimFragment.
 */
package app.idphoto.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

import java.util.ArrayList;
import java.util.List;

public final class SpecificPhotoAdapter extends RecyclerView.Adapter {
    public String currentName;
    public final PhotoTrimFragment fragment;
    public final LayoutInflater inflater;
    public String lastName;
    /**
     * May be set to null; getItemCount then reports no rows and binding skips the row.
     */
    public List photos = new ArrayList();
    public int lastPosition = 0;
    /**
     * Index of the row drawn with its check mark selected; starts at the first row.
     */
    public int selectedPosition = 0;

    public SpecificPhotoAdapter(Context context, PhotoTrimFragment fragment) {
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
    }

    public int getItemCount() {
        List list = this.photos;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecificPhotoHolder(this, inflater.inflate(2131492931, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpecificPhotoHolder photoHolder = (SpecificPhotoHolder) holder;
        // -1 is RecyclerView.NO_POSITION; in that case, or when the list is null, the row is left
        // as it was.
        if (position != -1 && photoHolder.adapter.photos != null) {
            SpecificIDPhoto photo = (SpecificIDPhoto) photoHolder.adapter.photos.get(position);
            if (photo != null) {
                int iconResId = photo.iconRes;
                AppCompatImageView imageView = photoHolder.photoImage;
                imageView.setImageResource(iconResId);
                // setText with an id that is not a string resource throws
                // Resources.NotFoundException, and the plain title string is shown instead.
                try {
                    photoHolder.nameText.setText(photo.titleRes);
                } catch (Resources.NotFoundException notFound) {
                    photoHolder.nameText.setText(photo.title);
                }
                String sizeText = photo.getDualSizeText(photo.requiredSizeType);
                photoHolder.sizeText.setText(sizeText);
                boolean isSelected = photoHolder.adapter.selectedPosition == position;
                photoHolder.checkIcon.setSelected(isSelected);
            }
        }
    }
}
