/*
 * Full-screen viewer for one IDPhotoItem passed in the intent. It shows the item in an image view
 * that takes part in a shared-element transition keyed by its media id. Glide loads the picture
 * from the content URI when it is reachable, otherwise from the thumbnail file. With neither
 * source available, or no item at all, the activity finishes at once. The listener on the window
 * enter transition is removed before any back or finish path, so it never fires during the return
 * animation.
 */
package com.fenvaro.photos.id.common.ui.activity;

import android.view.View;
import callback.StateChangedCallback;

import app.photoview.ViewerTransitionListener;
import app.photoview.ViewerSharedElementCallback;
import app.photoview.ViewerLoadCallback;

import transition.SharedElementTransition;

import app.gallery.util.MediaUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Transition;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import java.io.File;

import photos.id.ui.ViewerBackClickHandler;

public class IDPhotoViewActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;
    public Transition enterTransition;
    public AppCompatImageView photoImageView;
    public IDPhotoItem photoItem;
    public SubsamplingScaleImageView subsamplingImageView;
    /**
     * Added to the window enter transition in onCreate and removed again in onBackPressed and
     * finishAfterTransition.
     */
    public final ViewerTransitionListener transitionListener = new ViewerTransitionListener(this);

    @Override
    public void finishAfterTransition() {
        Transition transition = this.enterTransition;
        if (transition != null) {
            transition.removeListener(this.transitionListener);
        }
        // Shows the plain image view and hides the subsampling view, so the shared element
        // animated back is the image view carrying the transition name.
        this.photoImageView.setVisibility(View.VISIBLE);
        this.subsamplingImageView.setVisibility(View.GONE);
        super.finishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        Transition transition = this.enterTransition;
        if (transition != null) {
            transition.removeListener(this.transitionListener);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // Sets FLAG_SECURE, which blocks screenshots and non-secure displays of this window.
            window.setFlags(8192, 8192);
            window.setSoftInputMode(32);
            window.clearFlags(1024);
            window.clearFlags(134217728);
            // Lays content out behind the status and navigation bars while keeping stable insets.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | 1024 | 256 | 512);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the navigation and status bar
            // colours set next to take effect.
            window.addFlags(Integer.MIN_VALUE);
            window.setNavigationBarColor(getColor(2131099943));
            window.setStatusBarColor(getColor(2131099942));
            window.setSharedElementEnterTransition(new SharedElementTransition(1));
            window.setSharedElementExitTransition(new SharedElementTransition(1));
            window.setAllowReturnTransitionOverlap(true);
            window.setAllowEnterTransitionOverlap(true);
            Transition enterTransition = window.getEnterTransition();
            this.enterTransition = enterTransition;
            if (enterTransition != null) {
                enterTransition.addListener(this.transitionListener);
            }
        }
        setContentView(2131492902);
        Intent intent = getIntent();
        if (intent != null) {
            this.photoItem = (IDPhotoItem) intent.getParcelableExtra("idPhotoItem");
        }
        // A missing intent or extra leaves photoItem null, and the activity closes before any view
        // is bound.
        if (this.photoItem == null) {
            finish();
            return;
        }
        ((Toolbar) findViewById(2131297338)).setNavigationOnClickListener(new ViewerBackClickHandler(this));
        this.subsamplingImageView = findViewById(2131297486);
        AppCompatImageView appCompatImageView = findViewById(2131297593);
        this.photoImageView = appCompatImageView;
        // The transition name must equal the one on the calling screen's view, or the shared
        // element will not be matched.
        appCompatImageView.setTransitionName(String.valueOf(this.photoItem.mediaId));
        // The enter transition waits until startPostponedEnterTransition is called.
        postponeEnterTransition();
        setEnterSharedElementCallback(new ViewerSharedElementCallback(this));
        Uri contentUri = this.photoItem.getContentUri();
        // An unreachable content URI is dropped so the thumbnail file can serve as the fallback.
        if (!MediaUtils.isUriAvailable(getContentResolver(), contentUri)) {
            contentUri = null;
        }
        String str = this.photoItem.thumbnailPath;
        if (str == null || !new File(str).exists()) {
            str = null;
        }
        // Neither source is usable, so there is nothing to display.
        if (contentUri == null && str == null) {
            finish();
            return;
        }
        this.subsamplingImageView.setOnStateChangedListener(new StateChangedCallback(13, this));
        // The content URI wins when both sources exist. The thumbnail path is used only when the
        // URI was dropped.
        Glide.with(this.photoImageView).asBitmap().load(contentUri != null ? contentUri : str).listener(new ViewerLoadCallback(this)).into(this.photoImageView);
    }
}
