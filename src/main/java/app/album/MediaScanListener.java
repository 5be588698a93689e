/*
 * Handles a finished media scan for CameraMediaFragment by starting a new InitMediaJob on its
 * album view model and sending a MediaScannedEvent.
 */
package app.album;

import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.lifecycle.j0_2;

import app.event.MediaScannedEvent;
import app.gallery.load.AlbumViewModel;
import app.gallery.load.InitMediaJob;

import coroutine.core.w;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CameraMediaFragment fragment;

    public MediaScanListener(CameraMediaFragment cameraMediaFragment) {
        this.fragment = cameraMediaFragment;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        CameraMediaFragment cameraMediaFragment = this.fragment;
        c9.h_2.e(cameraMediaFragment, "this$0");
        AlbumViewModel viewModel = cameraMediaFragment.getViewModel();
        w.r(j0_2.h(viewModel), null, null, new InitMediaJob(viewModel, null), 3);
        gb.d_2.b().f(new MediaScannedEvent());
    }
}
