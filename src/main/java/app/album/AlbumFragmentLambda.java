package app.album;

import N8.o_2;

import android.view.View;

import ui.album.AlbumAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * id 0 adds the preview list fragment; any other id fills the album adapter with a new list.
 */
public final class AlbumFragmentLambda extends c9.j_2 implements b9.b_2 {
    public final int id;
    public final MediaPickerFragment owner;

    public AlbumFragmentLambda(MediaPickerFragment mediaPickerFragment, int i) {
        super(1);
        this.id = i;
        this.owner = mediaPickerFragment;
    }

    @Override
    public final Object l(Object obj) {
        switch (this.id) {
            case 0:
                androidx.fragment.app.a_2 addFragment = (androidx.fragment.app.a_2) obj;
                c9.h_2.e(addFragment, "$this$addFragment");
                // Throws if the list fragment was never assigned.
                CameraMediaFragment cameraMediaFragment = this.owner.selectListFragment;
                if (cameraMediaFragment == null) {
                    c9.h_2.i("mSelectListFragment");
                    throw null;
                }
                addFragment.j(R.id.preview_list_fragment, cameraMediaFragment, null);
                return o_2.a;
            default:
                List list = (List) obj;
                MediaPickerFragment mediaPickerFragment = this.owner;
                AlbumAdapter albumAdapter = mediaPickerFragment.albumAdapter;
                if (albumAdapter == null) {
                    c9.h_2.i("mAlbumAdapter");
                    throw null;
                }
                c9.h_2.b(list);
                ArrayList arrayList = albumAdapter.items;
                // Replaces the whole list and redraws all rows, so an empty list clears the album.
                arrayList.clear();
                arrayList.addAll(list);
                albumAdapter.notifyDataSetChanged();
                // The flag is cleared before posting, so the album card gets its posted task only
                // on the first list after enabled is set.
                if (mediaPickerFragment.enabled) {
                    mediaPickerFragment.enabled = false;
                    View view = mediaPickerFragment.albumCard;
                    if (view == null) {
                        c9.h_2.i("mAlbumCard");
                        throw null;
                    }
                    view.post(new com.google.android.material.textfield.b_2(9, mediaPickerFragment));
                    return o_2.a;
                }
                return o_2.a;
        }
    }
}
