/*
 * Holds two callbacks for MediaPickerFragment in one class, picked by id. Id 0 takes a
 * FragmentTransaction and puts the fragment's select list fragment into the preview list
 * container. Any other id takes a list, loads it into the album adapter and, if a card fold is
 * pending, posts that fold. Both branches return Unit.INSTANCE.
 */
package app.album;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.photos.gallery.simple.R;

import android.view.View;

import ui.album.AlbumAdapter;

import java.util.ArrayList;
import java.util.List;

public final class AlbumFragmentLambda extends Lambda implements Function1 {
    public final int id;
    public final MediaPickerFragment owner;

    public AlbumFragmentLambda(MediaPickerFragment mediaPickerFragment, int i) {
        // super(1) makes this a one-argument function, and the id fixed here decides which branch
        // invoke runs.
        super(1);
        this.id = i;
        this.owner = mediaPickerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                FragmentTransaction addFragment = (FragmentTransaction) obj;
                Intrinsics.checkNotNullParameter(addFragment, "$this$addFragment");
                CameraMediaFragment cameraMediaFragment = this.owner.mSelectListFragment;
                // An unassigned field stops the transaction with Kotlin's uninitialized-property
                // exception, so replace is never called with null.
                if (cameraMediaFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                    throw null;
                }
                addFragment.replace(R.id.preview_list_fragment, cameraMediaFragment, null);
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                MediaPickerFragment mediaPickerFragment = this.owner;
                AlbumAdapter albumAdapter = mediaPickerFragment.mAlbumAdapter;
                if (albumAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
                    throw null;
                }
                Intrinsics.checkNotNull(list);
                ArrayList arrayList = albumAdapter.items;
                // The adapter's own list is emptied and refilled in place, so an empty input
                // leaves no items. notifyDataSetChanged then redraws every row.
                arrayList.clear();
                arrayList.addAll(list);
                albumAdapter.notifyDataSetChanged();
                if (mediaPickerFragment.albumCardPending) {
                    // The flag is cleared before posting so that a later list delivery does not
                    // post the fold again. The post defers the fold until the view's message queue
                    // runs it.
                    mediaPickerFragment.albumCardPending = false;
                    View view = mediaPickerFragment.mAlbumCard;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAlbumCard");
                        throw null;
                    }
                    view.post(new AlbumCardFold(mediaPickerFragment));
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
