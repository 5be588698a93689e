/*
 * RecyclerView adapter for a grid of up to nine image paths, in which an empty string marks the
 * add tile. The list starts with one empty entry. addImage inserts new paths before that entry,
 * and when the ninth path arrives it replaces the entry so no add tile remains. removeImage
 * appends a fresh empty entry if none is left. Each holder shows either the add tile or a
 * Glide-loaded image with a delete button, and clicks go to an OnImageClickListener with the
 * adapter position.
 */
package net.fenvaro.android.xmlparser.feedback;

import com.bumptech.glide.signature.ObjectKey;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvaro.photos.id.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class FeedbackImageAdapter extends RecyclerView.Adapter {

    private final List<String> mFeedbackImageList;
    /**
     * Limits both how many entries addImage allows and how many items are shown, counting the add
     * tile.
     */
    private final int MAX_IMAGE_COUNT = 9;
    private OnImageClickListener mOnImageClickListener;

    public FeedbackImageAdapter() {
        mFeedbackImageList = new ArrayList<>(Collections.singletonList(""));
    }

    /**
     * Returns the first index whose path is null or empty, or -1 when every entry holds an image.
     */
    private int getEmptyImageIndex() {
        int index = -1;
        for (int i = 0; i < mFeedbackImageList.size(); i++) {
            if (TextUtils.isEmpty(mFeedbackImageList.get(i))) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void addImage(String imagePath) {
        int index = getEmptyImageIndex();
        // No empty entry means the grid is full, so the new path is dropped.
        if (index < 0) {
            return;
        }

        // Example: with eight paths the empty entry sits at index 8, which equals MAX_IMAGE_COUNT
        // - 1, so it is replaced and the list stays at nine entries with no add tile.
        if (index == MAX_IMAGE_COUNT - 1) {
            mFeedbackImageList.remove(index);
            mFeedbackImageList.add(index, imagePath);
            notifyItemChanged(index);
        } else {
            // The add tile is kept last, so inserting at size - 1 places the path just before it;
            // with two paths the size is 3 and the new path goes to index 2.
            int insertIndex = mFeedbackImageList.size() - 1;
            mFeedbackImageList.add(insertIndex, imagePath);
            notifyItemInserted(insertIndex);
        }
    }

    public String getItem(int position) {
        return mFeedbackImageList.get(position);
    }

    @Override
    public int getItemCount() {
        return Math.min(mFeedbackImageList.size(), MAX_IMAGE_COUNT);
    }

    /**
     * Returns the backing list itself, not a copy, including the empty add entry when one is
     * present.
     */
    public List<String> getItems() {
        return mFeedbackImageList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts to the concrete holder and delegates to the typed overload.
        onBindViewHolder((FeedbackImageViewHolder) holder, position);
    }

    public void removeImage(int index) {
        // Positions outside 0 to 8 are ignored.
        if (index < 0 || index >= MAX_IMAGE_COUNT) {
            return;
        }
        // Read before removing: -1 means the grid was full, so an add tile must be restored.
        // Example: nine paths, remove index 3, eight remain and an empty entry is appended at
        // index 8.
        int emptyImageIndex = getEmptyImageIndex();
        mFeedbackImageList.remove(index);
        notifyItemRemoved(index);

        if (emptyImageIndex < 0) {
            mFeedbackImageList.add("");
            notifyItemInserted(mFeedbackImageList.size() - 1);
        }
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    public void onBindViewHolder(FeedbackImageViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public FeedbackImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches the item view
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_image_item_layout, parent, false);
        return new FeedbackImageViewHolder(itemView);
    }

    public interface OnImageClickListener {
        void onDeleteImage(int index);

        void onViewImage(String imagePath, int index);

        void onAddImage(int index);
    }

    public class FeedbackImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AppCompatImageView mImageImageView;
        private final AppCompatImageView mDeleteImageView;

        public FeedbackImageViewHolder(View itemView) {
            super(itemView);
            mImageImageView = itemView.findViewById(R.id.feedback_image);
            mDeleteImageView = itemView.findViewById(R.id.feedback_delete);
            mImageImageView.setOnClickListener(this);
            mDeleteImageView.setOnClickListener(this);
        }

        public void bind(String imagePath) {
            // The theme's default_color is resolved on every bind, and the literal fallback
            // applies when the theme lacks it.
            TypedArray typedArray = mImageImageView.getContext().obtainStyledAttributes(new int[]{R.attr.default_color});
            int defaultColor = typedArray.getColor(0, -65281);
            typedArray.recycle();
            if (TextUtils.isEmpty(imagePath)) {
                // INVISIBLE rather than GONE keeps the delete button's space, so both kinds of
                // tile share one layout.
                mDeleteImageView.setVisibility(View.INVISIBLE);
                mImageImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mImageImageView.setBackgroundColor(defaultColor);
                mImageImageView.setImageResource(R.drawable.ic_add);
            } else {
                mDeleteImageView.setVisibility(View.VISIBLE);
                mImageImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mImageImageView.setBackgroundColor(Color.TRANSPARENT);
                // The path is the cache signature, so the same path reuses cached results and a
                // different path forces a fresh load.
                Glide.with(mImageImageView)
                        .load(Uri.parse(imagePath))
                        .signature(new ObjectKey(imagePath))
                        .placeholder(new ColorDrawable(defaultColor))
                        .into(mImageImageView);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.feedback_delete) {
                if (mOnImageClickListener != null) {
                    mOnImageClickListener.onDeleteImage(getAbsoluteAdapterPosition());
                }
            } else if (v.getId() == R.id.feedback_image) {
                // Clicks during a layout change can arrive with no position; those are ignored.
                if (mOnImageClickListener == null || getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                String imagePath = getItem(getAbsoluteAdapterPosition());
                // An empty path marks the add tile, so this click asks to add an image at that
                // position.
                if (TextUtils.isEmpty(imagePath)) {
                    mOnImageClickListener.onAddImage(getAbsoluteAdapterPosition());
                } else {
                    mOnImageClickListener.onViewImage(imagePath, getAbsoluteAdapterPosition());
                }
            }
        }
    }
}
