/*
 * Handles PhotoSelectFragment's toolbar menu and its delete dialog button. A menu click with the
 * matching id turns selection mode on. Confirming the delete removes the photos at the adapter's
 * selected positions off the main thread, then turns selection mode off.
 */
package app.home;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.room.util.DBUtil;

import app.idphoto.data.DaoListWriteAction;
import app.idphoto.data.SpecificPhotoDao;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.google.android.material.internal.i_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MenuItemClickHandler implements Toolbar.OnMenuItemClickListener, DialogInterface.OnClickListener {
        public final PhotoSelectFragment fragment;

        public MenuItemClickHandler(PhotoSelectFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Returning false for other ids leaves them to other handlers.
            if (menuItem.getItemId() == 2131297133) {
                this.fragment.setSelectionMode(true);
                return true;
            }
            return false;
        }

        /**
         * The delete dialog's Delete: the selected photos go, each with its image in MediaStore,
         * the app's copy of it and its saved editing state, then their rows. The list follows the
         * table; selection mode ends.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            i_2 adapter = this.fragment.photoAdapter;
            SpecificPhotoDao dao = this.fragment.photoDao;
            // Nothing is deleted if either of these is not yet set.
            if (adapter == null || dao == null) {
                return;
            }
            List items = (List) adapter.d0;
            ArrayList<IDPhotoItem> selected = new ArrayList<>();
            for (Integer position : adapter.Z) {
                // Positions past the end are skipped, so with three items and positions 0 and 5,
                // only the first item is deleted.
                if (position < items.size()) {
                    selected.add((IDPhotoItem) items.get(position));
                }
            }
            ContentResolver resolver = this.fragment.requireContext().getContentResolver();
            // Room and the provider refuse the main thread
            new Thread(() -> {
                for (IDPhotoItem item : selected) {
                    resolver.delete(item.getContentUri(), null, null);
                    // Either path may be null, and a file that fails to delete is ignored.
                    for (String path : new String[]{item.thumbnailPath, item.spec}) {
                        if (path != null) {
                            new File(path).delete();
                        }
                    }
                }
                // The rows are removed in one blocking Room call after all the files, on this same
                // thread.
                DBUtil.performBlocking(dao.database, false, true, new DaoListWriteAction(dao, selected, 2));
            }).start();
            // This runs at once on the calling thread, so selection mode ends before the deletions
            // finish.
            this.fragment.setSelectionMode(false);
        }
    }
