/*
 * Works like AlbumFragmentLambda but for AlbumPickerFragment. Id 0 passes the preview list
 * container id and the media grid fragment to the a_2 object's j. Any other id copies a list into
 * the album adapter and, while selectable is set, posts a b_2 runnable to the album card. Both
 * branches return o_2.a.
 */
package app.album;

import N8.o_2;

import android.view.View;

import ui.album.AlbumAdapter;

import java.util.ArrayList;
import java.util.List;

public final class AlbumScreenLambda extends c9.j_2 implements b9.b_2 {
    public final int id;
    public final AlbumPickerFragment owner;

    public AlbumScreenLambda(AlbumPickerFragment albumPickerFragment, int i) {
        super(1);
        this.id = i;
        this.owner = albumPickerFragment;
    }

    @Override
    public final Object l(Object obj) {
        switch (this.id) {
            case 0:
                androidx.fragment.app.a_2 addFragment = (androidx.fragment.app.a_2) obj;
                c9.h_2.e(addFragment, "$this$addFragment");
                MediaGridFragment mediaGridFragment = this.owner.mediaGridFragment;
                // A null field ends in a throw after c9.h_2.i, so j is never reached with a null
                // fragment.
                if (mediaGridFragment == null) {
                    c9.h_2.i("mSelectListFragment");
                    throw null;
                }
                addFragment.j(R.id.preview_list_fragment, mediaGridFragment, null);
                return o_2.a;
            default:
                List list = (List) obj;
                AlbumPickerFragment albumPickerFragment = this.owner;
                AlbumAdapter albumAdapter = albumPickerFragment.albumAdapter;
                if (albumAdapter == null) {
                    c9.h_2.i("mAlbumAdapter");
                    throw null;
                }
                c9.h_2.b(list);
                ArrayList arrayList = albumAdapter.items;
                // clear and addAll reuse the adapter's own list, so an empty input leaves the
                // adapter showing nothing.
                arrayList.clear();
                arrayList.addAll(list);
                albumAdapter.notifyDataSetChanged();
                if (albumPickerFragment.selectable) {
                    // Clearing selectable first makes the post happen only once, until some other
                    // code sets the flag again.
                    albumPickerFragment.selectable = false;
                    View view = albumPickerFragment.albumCard;
                    if (view == null) {
                        c9.h_2.i("mAlbumCard");
                        throw null;
                    }
                    view.post(new com.google.android.material.textfield.b_2(10, albumPickerFragment));
                    return o_2.a;
                }
                return o_2.a;
        }
    }
}
