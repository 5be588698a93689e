package com.fenvaro.photos.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import app.idphoto.ui.SpecificViewHolder;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** From home into the catalogue, and a spec row opens the spec detail screen with that spec and the sample photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpecDetailTest {

    @Before
    public void startProviders() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.fenvaro.photos.id.androidx-startup");
    }

    @Test
    public void choosingASpecOpensItsDetail() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        home.findViewById(R.id.home_make_photo).performClick();
        idle();

        // The rows come from the database that SpecificParserWorker fills on a background thread.
        SpecificViewHolder row = null;
        long end = System.currentTimeMillis() + 10_000;
        while (row == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
            RecyclerView list = home.findViewById(R.id.rv_specific_content);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof SpecificViewHolder) {
                    row = (SpecificViewHolder) list.getChildViewHolder(list.getChildAt(i));
                    break;
                }
            }
        }
        assertNotNull("no spec row in the catalogue", row);
        String chosen = row.titleView.getText().toString();
        row.itemView.performClick();
        idle();

        assertEquals(R.id.specificsFragment, ProgramStartTest.currentDestination(home));
        TextView title = home.findViewById(R.id.specific_title);
        assertEquals(chosen, title.getText().toString());

        // Glide hands the sample photo from the assets to the photo widget on a background thread.
        IDPhotoView photo = home.findViewById(R.id.id_photo_place);
        end = System.currentTimeMillis() + 10_000;
        while (photo.photoBitmap == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull("the sample photo did not reach the photo widget", photo.photoBitmap);
        ProgramStartTest.save(home, "7-spec-detail");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
