package androidx.viewpager2.widget;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.album.MediaPickerFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;

import gallery.BaseGalleryFragment;

import ui.listener.OnItemClickListener;

/**
 * The gallery's listener of list rows, by kind (X) for its target (Y). Kind 8: the cells of a
 * media grid (a BaseGalleryFragment): their Glide requests, their layout size and selection, and
 * their clicks. Kind 12: the album rows of the picker (a MediaPickerFragment): choosing an album
 * folds the album card up and shows that album.
 */
public final class j_2 implements OnItemClickListener {
    public final int X;
    public final Object Y;

    public j_2(int kind, Object target) {
        this.X = kind;
        this.Y = target;
    }

    /** Kind 8: the grid's Glide requests, tied to the fragment's lifecycle. */
    public RequestManager h() {
        return Glide.with((Fragment) Y);
    }

    /** Kind 8: the small cells of a dense grid, which leave out the video duration. */
    public boolean t() {
        return ((BaseGalleryFragment) Y).largeLayout;
    }

    /** Kind 8: whether the item at this position is selected. */
    public boolean k(int position) {
        return ((BaseGalleryFragment) Y).isSelectedAt(position);
    }

    /** Kind 8: where the item is in the grid's selection (-1: not selected). */
    public int j(MediaItem item) {
        return ((BaseGalleryFragment) Y).getSelectedItems().indexOf(item);
    }

    /** Kind 8: a tap on a cell selects it while the grid selects, otherwise opens its detail. */
    public void n(View view, int position) {
        BaseGalleryFragment fragment = (BaseGalleryFragment) Y;
        if (fragment.isSelectModeEnabled()) {
            fragment.toggleSelection(position);
        } else {
            fragment.openDetail(view, position);
        }
    }

    /** Kind 8: the cell's preview button opens its detail. */
    public void p(View view, int position) {
        ((BaseGalleryFragment) Y).openDetail(view, position);
    }

    /** Kind 8: a long press previews the cell. */
    public void o(View view, int position) {
        ((BaseGalleryFragment) Y).onItemPreview(view, position);
    }

    /** Kind 12: an album row was chosen. */
    @Override
    public void onItemClick(View view, int position) {
        MediaPickerFragment fragment = (MediaPickerFragment) Y;
        AlbumItem album = fragment.mAlbumAdapter.getItem(position);
        if (album == null) {
            return;
        }
        fragment.setAlbumItem(album);
        fragment.mPopupText.setText(album.getDisplayName(view.getContext()));
        fragment.mUpDownImg.setSelected(false);
        fragment.slideAlbumCard(false);
        fragment.refreshSelectList();
    }
}
