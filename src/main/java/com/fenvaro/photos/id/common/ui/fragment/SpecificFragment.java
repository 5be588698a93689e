/*
 * Shows the requirements of one ID photo spec, lets the user change its print dpi, and starts a
 * photo pick from gallery or camera that ends in the position-adjust screen. The spec arrives as a
 * SpecificIDPhoto under the "specific" key of p_3. onViewCreated binds it to the sample view, maps
 * its dpi to a dpiIndex and calls refreshSpecInfo, which recomputes the size texts and writes the
 * derived pixel, millimetre and dpi values back into the shared photo object. Dpi changes come
 * back from an OptionDialog through onItemSelected and rerun refreshSpecInfo. A gallery result
 * goes through onActivityResult to loadImage, and onFaceDetected later forwards the bitmap, face
 * border, imageUri and photo to the next screen.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.BasePickPhotoFragment;

import billing.PurchaseStore;

import callback.FragmentCallback;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.s_2;
import com.fenvaro.lib.cameracompat.AdHelper;
import com.fenvaro.photos.id.common.data.specific.Specific;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;

import config.PhotoConfig;

import coroutine.CoroutineLauncher;

import dialog.DialogHandler;
import dialog.OptionDialog;
import dialog.OptionDialogListener;

import dispatch.TaskContexts;

import editing.BitmapSwapTask;
import editing.PhotoEditViewModel;

import gallery.GalleryLauncher;

import idphoto.passport.portrait.pro.R;

import imaging.BitmapUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import listener.ActionClickListener;

import support.ModelProvider;
import support.ProStateHelper;

import uicallback.SampleImageTarget;
import uicallback.SpecificDialogHandler;

public class SpecificFragment extends BasePickPhotoFragment implements View.OnClickListener, Toolbar.OnMenuItemClickListener, OptionDialogListener {

    public DisplayMetrics displayMetrics;
    public Bitmap cutoutBitmap;
    public PhotoEditViewModel viewModel;
    public View rootView;
    public SpecificIDPhoto photo;
    public IDPhotoView samplePhotoView;
    public TextView inchSizeView, pixelSizeView, dpiSummaryView;
    public static final int INITIAL_INDEX = 0;
    /**
     * Dpi choices offered by the dialog. A dialog index maps straight into this array, so dpiIndex
     * and dpi must stay in step with it; for example, index 2 gives 450.
     */
    public final int[] dpiOptions = {300, 350, 450, 600, 1200};
    public FrameLayout adLayout;
    public int dpi;
    public int dpiIndex;
    public final FragmentCallback backStackCallback = new FragmentCallback(9, this);
    public int pendingIndex;
    /**
     * URI of the picked image, kept from onActivityResult until onFaceDetected puts it into the
     * navigation bundle and clears it.
     */
    public Uri imageUri;

    @Override
    public final int getNavigationId() {
        return R.id.specific_fragment;
    }

    @Override
    public final boolean isPhotoPickEnabled() {
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and non-null data is handled. The selected URIs come
        // as a parcelable list under "key-select-uris" and only the first is loaded, so an empty
        // or missing list loads nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Uri> selectUriList = new ArrayList<>();
            if (data.hasExtra("key-select-uris")) {
                ArrayList<Uri> parcelableArrayListExtra = data.getParcelableArrayListExtra("key-select-uris");
                if (parcelableArrayListExtra != null) {
                    selectUriList.addAll(parcelableArrayListExtra);
                }
            }
            if (!selectUriList.isEmpty()) {
                imageUri = selectUriList.get(0);
                loadImage(imageUri);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        viewModel = new ModelProvider(d0()).get(PhotoEditViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            // The view is inflated once and reused on later calls. A screen 1920 pixels tall or
            // less gets the compact layout, so 1920 picks the low layout and 2340 the full one.
            rootView = inflater.inflate(displayMetrics.heightPixels <= 1920 ? R.layout.fragment_specific_low : R.layout.fragment_specific, container, false);
        }
        return rootView;
    }

    @Override
    public final void O() {
        super.O();
        // Releases the banner and drops the cached root view so the next onCreateView inflates
        // afresh. It recycles the sample view's source bitmap only if that bitmap is still live,
        // then drops the view.
        if (adLayout != null) {
            AdHelper.detachBanner(this, adLayout);
        }
        if (null != rootView) {
            rootView = null;
        }
        if (samplePhotoView != null) {
            Bitmap bitmap = samplePhotoView.sourceBitmap;
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    samplePhotoView.sourceBitmap.recycle();
                    samplePhotoView.sourceBitmap = null;
                }
            }
            samplePhotoView = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back callback is registered on every call, before the early return below, while the
        // view setup after it runs only while samplePhotoView is unset.
        w().b0(B(), backStackCallback);
        if (samplePhotoView != null) {
            return;
        }
        Toolbar toolbar = view.findViewById(R.id.specific_toolbar);
        toolbar.setNavigationOnClickListener(new ActionClickListener(21, this));
        toolbar.setOnMenuItemClickListener(this);
        samplePhotoView = view.findViewById(R.id.specific_sample);
        view.findViewById(R.id.specific_pickFromGallery_layout).setOnClickListener(this);
        view.findViewById(R.id.specific_pickFromCamera_layout).setOnClickListener(this);
        TextView title = view.findViewById(R.id.specific_title);
        inchSizeView = view.findViewById(R.id.specific_descInchSizeSummary);
        pixelSizeView = view.findViewById(R.id.specific_descPixelSizeSummary);
        dpiSummaryView = view.findViewById(R.id.specific_descDpiSummary);
        dpiSummaryView.setOnClickListener(this);
        adLayout = view.findViewById(R.id.specific_ad);
        AdHelper.attachBanner(this, adLayout);
        ImageView back = view.findViewById(R.id.specific_descBackgroundSummary);
        Bundle bundle = p_3;
        if (bundle != null) {
            Specific specific = bundle.getParcelable("specific");
            if (specific instanceof SpecificIDPhoto) {
                title.setText(specific.title);
                SpecificIDPhoto tempPhoto = (SpecificIDPhoto) specific;
                photo = tempPhoto;
                samplePhotoView.setSpecificIdPhoto(tempPhoto);
                samplePhotoView.setEditor(false);
                dpi = photo.dpi;
                // A dpi of 0 in the spec falls back to the PhotoConfig default.
                if (dpi == 0) {
                    dpi = PhotoConfig.getInstance().defaultDpi;
                }
                // Maps the dpi to its position in dpiOptions. A value not in that list leaves
                // dpiIndex at its previous value, which is 0 for a new fragment.
                if (dpi == 300) {
                    dpiIndex = 0;
                } else if (dpi == 350) {
                    dpiIndex = 1;
                } else if (dpi == 450) {
                    dpiIndex = 2;
                } else if (dpi == 600) {
                    dpiIndex = 3;
                } else if (dpi == 1200) {
                    dpiIndex = 4;
                }
                refreshSpecInfo();
                back.setImageTintList(tempPhoto.backgroundTint);
            }
            // Requests the bundled sample asset at 370 by 370 and hands it to a SampleImageTarget
            // for this fragment. This runs whenever p_3 is non-null, even if it holds no
            // SpecificIDPhoto.
            s_2 request = (s_2) com.bumptech.glide.b_2.f(samplePhotoView).b().E("file:///android_asset/sample/sample.webp").i(370, 370);
            request.B(new SampleImageTarget(this), null, request, com.bumptech.glide.e_2.d);
        }
    }

    /**
     * Recomputes the size texts from photo.unitFlags and the current dpi, then stores the pixel
     * size and dpi back into photo and rebinds the sample view. photo, the three summary views and
     * samplePhotoView must already be set.
     */
    public final void refreshSpecInfo() {
        int flag = photo.unitFlags;
        String inchSize;
        // flag 4: size given in pixels, derive millimetres from the dpi
        if ((flag & 4) == 4) {
            // Pixels divided by dpi, times 25.4, gives millimetres, truncated to one decimal: 413
            // px at 300 dpi is 34.967 mm, shown as 34.9.
            float w = Float.parseFloat((new BigDecimal(photo.pixelWidth * 1.0f / dpi * 25.4f).setScale(1, BigDecimal.ROUND_DOWN).toString()));
            float h = Float.parseFloat((new BigDecimal(photo.pixelHeight * 1.0f / dpi * 25.4f).setScale(1, BigDecimal.ROUND_DOWN).toString()));
            inchSize = String.format("%sx%s", w, h) + " mm";
            photo.mmWidth = w;
            photo.mmHeight = h;
        } else {
            // Without flag 4 the text comes from the photo's own formatSize for these flags.
            inchSize = photo.formatSize(flag);
        }
        inchSizeView.setText(inchSize);
        int pixelW = photo.pixelWidth;
        int pixelH = photo.pixelHeight;
        // flag 2: size given in inches, flag 8: size given in millimetres
        if ((flag & 2) == 2) {
            // Inches times dpi, truncated: 2 in at 300 dpi gives 600 px. The inch flag wins if the
            // millimetre flag is also set, and with neither flag the stored pixel size is kept.
            pixelW = (int) (photo.inchWidth * dpi);
            pixelH = (int) (photo.inchHeight * dpi);
        } else if ((flag & 8) == 8) {
            // Millimetres divided by 25.4, times dpi, truncated: 35 mm at 300 dpi is 413.39, so
            // 413 px.
            pixelW = (int) (photo.mmWidth / 25.4f * dpi);
            pixelH = (int) (photo.mmHeight / 25.4f * dpi);
        }
        String pixelSize = String.format("%sx%s", pixelW, pixelH) + " px";
        pixelSizeView.setText(pixelSize);
        Resources resources = getResources();
        String dpiSummary = resources.getString(R.string.ixreTro_specificDpi, this.dpi);
        dpiSummaryView.setText(dpiSummary);
        // Writing the results back means photo carries the sizes for the chosen dpi when it is
        // later bundled for the capture guide or the position-adjust screen.
        photo.pixelWidth = pixelW;
        photo.pixelHeight = pixelH;
        photo.dpi = dpi;
        samplePhotoView.setSpecificIdPhoto(photo);
    }

    @Override
    public final boolean isProVersion() {
        try {
            // If e0() throws IllegalStateException, the method logs the message and reports not
            // pro instead of failing.
            e0();
            return PurchaseStore.INSTANCE.getPurchase() != null;
        } catch (IllegalStateException e) {
            Log.e("SpecificFragment", "isProVersion IllegalStateException " + e.getMessage());
            return false;
        }
    }

    @Override
    public final void refreshProState() {
        // The pro state is refreshed only when a purchase is recorded; with none, nothing changes.
        if (PurchaseStore.INSTANCE.getPurchase() != null) {
            ProStateHelper.update(d0());
        }
    }

    @Override
    public final boolean hasProPurchase() {
        return PurchaseStore.INSTANCE.getPurchase() != null;
    }

    @Override
    public final void onItemSelected(int index) {
        dpiIndex = index;
        // The index must lie within 0 to 4 or the array lookup throws. refreshSpecInfo then
        // recomputes the sizes for the new dpi.
        dpi = dpiOptions[index];
        Resources resources = getResources();
        String dpiSummary = resources.getString(R.string.ixreTro_specificDpi, dpi);
        dpiSummaryView.setText(dpiSummary);
        refreshSpecInfo();
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.specific_pickFromGallery_layout) {
            if (canPick()) {
                pickFromGallery();
            }
        } else if (id == R.id.specific_pickFromCamera_layout) {
            if (canPick()) {
                pickFromCamera();
            }
        } else if (id == R.id.specific_descDpiSummary) {
            // The dpi dialog is shown only when t() returns non-null. It gets the current dpiIndex
            // and this fragment as listener, whose onItemSelected applies the choice.
            Context context = t();
            if (context != null) {
                new OptionDialog(context, this, 1, dpiIndex).show();
            }
        }
    }

    @Override
    public final void onCameraPermissionGranted() {
        pickFromCamera();
    }

    @Override
    public final void onStoragePermissionGranted() {
        pickFromGallery();
    }

    public final void pickFromCamera() {
        Context context = t();
        boolean flag = false;
        if (context != null) {
            // Without a context the check is skipped and the flag stays false, so the permission
            // request path is taken.
            flag = c_2.h(context, new String[]{"android.permission.CAMERA"});
        }
        if (flag) {
            // On success the camera screen gets the same p_3 bundle this screen received, so the
            // spec travels with it.
            navigate(R.id.action_specific_to_camera, p_3);
        } else {
            requestCameraPermission();
        }
    }

    public final void pickFromGallery() {
        // The gallery opens only when storage permission is held and t() is non-null. Otherwise
        // permission is requested, and onStoragePermissionGranted calls back into this method.
        if (hasStoragePermission()) {
            if (t() != null) {
                GalleryLauncher.open(this, false);
            }
        } else {
            requestStoragePermission();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.key_capture_guide) {
            Bundle bundle = new Bundle();
            // The capture guide gets the photo as it stands after refreshSpecInfo, including the
            // dpi-derived sizes. Returning false reports the menu click as not handled.
            bundle.putParcelable("specific", photo);
            navigate(R.id.action_specific_to_shooting_guide, bundle);
        }
        return false;
    }

    @Override
    public final Bitmap processBitmap(Bitmap bitmap, float degrees) {
        Bitmap correctBitmap = BitmapUtils.correct(bitmap);
        // Only 90, 180 and 270 degrees are rotated here; other angles return the corrected
        // bitmap as is.
        if (degrees == 90f || degrees == 180f || degrees == 270f) {
            return BitmapUtils.rotate(correctBitmap, degrees);
        }
        return correctBitmap;
    }

    @Override
    public final void onFaceDetected(Bitmap bitmap, Rect border) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("specific", photo);
        PhotoEditViewModel viewModel1 = viewModel;
        // The detected bitmap becomes the view model's source bitmap, and cutoutBitmap is swapped
        // in only when it has been set.
        viewModel1.setSourceBitmap(bitmap);
        Bitmap bitmap1 = cutoutBitmap;
        if (bitmap1 != null) {
            // put the cutout into the view model and hand the previous bitmap to a background job
            Bitmap tempBitmap = viewModel1.currentBitmap;
            viewModel1.currentBitmap = bitmap1;
            CoroutineLauncher.launch(d_2.L(viewModel1), TaskContexts.worker, 0, new BitmapSwapTask(tempBitmap, bitmap1, viewModel1, null), 2);
        }
        // The bundle carries the spec, face border and image URI. imageUri is cleared after
        // navigating, so a later detection without a new pick sends null.
        bundle.putParcelable("faceBorder", border);
        bundle.putParcelable("imageUri", imageUri);
        navigate(R.id.action_specific_to_position_adjust, bundle);
        this.imageUri = null;
    }

    @Override
    public final DialogHandler createDialogHandler() {
        return new SpecificDialogHandler(this);
    }
}
