/*
 * Runs the ID-photo trim screen: the user picks a size spec, then crops, mirrors, rotates or
 * straightens the loaded image and saves it off the main thread. onAttach prepares strings,
 * dialogs and the back callback, and onViewCreated wires the views once, registers with EventBus
 * and starts decoding the passed image Uri on a worker thread; a DecodeImageEvent then hands the
 * bitmap to the trim view. Picking a spec stores it in specificPhoto and applyPhoto turns its size
 * into pixels at a dpi. A crop request goes through checkMemoryAndSave, which either saves or
 * opens a dialog; onCheckDpi can retry at a lower dpi. The correction seekbar, lastProgress and
 * the trim photo's matrix and rects together hold the current transform.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.c_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.i0_2;
import androidx.lifecycle.k0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;

import c8.SlideCallback;

import com.fenvaro.lib.cameracompat.AdHelper;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.fenvaro.photos.id.common.ui.widget.DoubleSideSeekbar;
import com.fenvaro.photos.id.common.ui.widget.SlideConstraintLayout;
import com.fenvaro.photos.id.common.widgets.HeadOutlineView;
import com.fenvaro.photos.id.common.widgets.IDPhotoTrimView;
import com.fenvaro.photos.id.common.widgets.TrimIDPhoto;

import d8.CustomSizeDialog;
import d8.TrimCallback;

import f6.GroupObserver;
import f6.NavClickListener;

import h4.ChildAdapter;

import idphoto.passport.portrait.pro.R;

import java.math.BigDecimal;
import java.nio.ByteBuffer;

import l2.LoadingDialog;

import m7.PhotoConfig;
import m7.PhotoResultCallback;
import m7.SaveTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import p7.CategoryAdapter;
import p7.CategoryListener;
import p7.ChildListener;

import r7.BaseFragment;

import s3.CropCallback;

import s7.DecodeImageEvent;

import v7.MenuItemListener;
import v7.ObserverCallback;
import v7.SaveCompleteCallback;

import x7.ProgressListener;
import x7.CropListener;

import z5.ValueUpdateListener;

public class PhotoTrimFragment extends BaseFragment implements
        View.OnClickListener,
        ProgressListener,
        CategoryListener,
        ChildListener,
        CropListener,
        TrimCallback,
        SlideCallback {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public View rootView;

    /**
     * The crop and correction panels are shown one at a time by onClick; textLayout is highlighted
     * while a correction angle is set.
     */
    public ConstraintLayout cropLayout, correctionLayout, textLayout;
    public AppCompatTextView cropText, correctionText;
    public DoubleSideSeekbar correctionSeekbar;
    public AppCompatTextView progressText;
    public AppCompatImageView progressReset;

    public SpecificIDPhoto specificPhoto;

    public CategoryAdapter categoryAdapter;
    public ChildAdapter childAdapter;

    public IDPhotoTrimView photoView;

    public RecyclerView categoryChildList;

    public AppCompatImageView customButton;
    public AppCompatTextView typeText;

    /**
     * Prefix of the title that getPhotoTitle builds; read in onAttach because getString needs an
     * attached context.
     */
    public String selectedString;

    public c_2 dialogHelper;
    public CustomSizeDialog customSizeHelper;

    /**
     * Seekbar value from the previous onProgress call, so absolute seekbar values can become
     * relative rotation steps.
     */
    public int lastProgress = 0;

    /**
     * Set to true by startSave when a save begins.
     */
    public boolean busy = false;

    public String correctionString;

    public FrameLayout adFrame;

    /**
     * Output dpi. Starts at the PhotoConfig default and is replaced by applyPhoto with the chosen
     * spec's dpi.
     */
    public int dpi;
    /**
     * Kept in ascending order; onCheckDpi walks it from the end down to find options below the
     * current dpi.
     */
    public final int[] dpiOptions = {300, 350, 450, 600};

    /**
     * Passed to the dialog helper built in onAttach.
     */
    public final CropCallback cropCallback = new CropCallback(11, this);
    /**
     * Registered on the activity's back dispatcher in onAttach, enabled in onResume and disabled
     * in onPause, so it only acts while this screen is in front.
     */
    public final i0_2 backCallback = new i0_2(7, this, true);

    @Override
    public final int getLayoutId() {
        return R.id.trim_fragment;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        String string_specific = getString(R.string.ixreTro_camera_selected_specific);
        selectedString = string_specific;
        correctionString = getString(R.string.ixreTro_position_adjust_correction);
        dpi = PhotoConfig.getInstance().defaultDpi;
        dialogHelper = new c_2(context, cropCallback);
        customSizeHelper = new CustomSizeDialog(context, this);

        // Registering with this fragment as the LifecycleOwner ties the callback to the fragment's
        // lifecycle, so the dispatcher drops it when the fragment is destroyed.
        ComponentActivity activity = getActivity();
        if (activity != null)
            activity.getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public final void onBackPressed() {
        // Let the open dialog consume the back press first
        if (dialogHelper.b()) {
            return;
        }
        // No dialog took the back press, so the base class handles it.
        super.onBackPressed();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a fragment coming back from the back stack reuses the
        // same view tree; onViewCreated then skips rewiring because photoView is already set.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_photo_trim_layout,
                    container,
                    false);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the single register call in onViewCreated.
        EventBus.getDefault().unregister(this);
        if (adFrame != null) AdHelper.releaseBanner(this, adFrame);
        // Frees the decoded bitmap's pixel memory; the isRecycled check stops a second recycle.
        if (photoView != null) {
            TrimIDPhoto idPhoto = photoView.trimPhoto;
            if (idPhoto != null) {
                Bitmap bitmap = idPhoto.bitmap;
                if (bitmap != null && !bitmap.isRecycled())
                    idPhoto.bitmap.recycle();
            }
        }
        // Cleared so the next onCreateView inflates a new layout instead of reusing views of a
        // destroyed fragment.
        rootView = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lazily creates the shared callback; its LiveData is observed with the view lifecycle
        // owner, so observers from earlier views detach on their own.
        if (PhotoResultCallback.instance == null) {
            PhotoResultCallback.instance = new PhotoResultCallback(2);
        }
        PhotoResultCallback callback = PhotoResultCallback.instance;
        ((k0_2) callback.liveData).observe(getViewLifecycleOwner(), new ObserverCallback(this, callback, 1));
        // On a reused cached view every listener and the EventBus registration already exist;
        // running setup again would add duplicates, and EventBus throws when the same subscriber
        // registers twice.
        if (photoView != null) return;
        Toolbar toolbar = view.findViewById(R.id.photo_trim_toolbar);
        toolbar.setNavigationOnClickListener(new NavClickListener(15, this));
        toolbar.setOnMenuItemClickListener(new MenuItemListener(this, 3));
        View searchView = view.findViewById(R.id.photo_trim_search_view);
        searchView.setOnClickListener(this);
        EventBus.getDefault().register(this);

        photoView = view.findViewById(R.id.photo_trim_photo_view);
        HeadOutlineView headView = view.findViewById(R.id.photo_trim_head_view);
        photoView.setHeadView(headView);

        categoryChildList = view.findViewById(R.id.photo_trim_category_child_list);
        // Deferred with post so the task runs later on the UI thread rather than inside
        // onViewCreated.
        categoryChildList.post(new androidx.activity.d_2(21, this));

        cropText = view.findViewById(R.id.photo_trim_crop);
        // The crop tab starts selected.
        cropText.setSelected(true);
        customButton = view.findViewById(R.id.photo_trim_custom);
        customButton.setOnClickListener(this);
        typeText = view.findViewById(R.id.photo_trim_type);

        cropLayout = view.findViewById(R.id.photo_trim_crop_layout);
        cropLayout.setOnClickListener(this);
        correctionLayout = view.findViewById(R.id.photo_trim_correction_layout);
        cropText = view.findViewById(R.id.photo_trim_crop);
        correctionText = view.findViewById(R.id.photo_trim_correction);
        cropText.setOnClickListener(this);
        correctionText.setOnClickListener(this);
        view.findViewById(R.id.photo_trim_mirror).setOnClickListener(this);
        view.findViewById(R.id.photo_trim_rotate).setOnClickListener(this);
        correctionSeekbar = view.findViewById(R.id.photo_trim_correction_progress);
        correctionSeekbar.setProgressListener(this);
        // Seekbar values are used directly as degrees in onProgress, so correction is limited to
        // 45 degrees.
        correctionSeekbar.setMax(45);

        progressText = view.findViewById(R.id.photo_trim_progress_txt);
        // Label starts at 0, matching lastProgress and the untouched seekbar.
        progressText.setText(correctionString + " 0");
        progressReset = view.findViewById(R.id.photo_trim_progress_reset);
        progressReset.setOnClickListener(this);
        textLayout = view.findViewById(R.id.photo_trim_txt_layout);

        SlideConstraintLayout slideLayout = view.findViewById(R.id.slide_layout);
        slideLayout.setCallback(this);

        adFrame = view.findViewById(R.id.banner_ad_layout);
        AdHelper.loadBanner(this, adFrame);

        Context context = getContext();
        if (context != null) {
            categoryAdapter = new CategoryAdapter(context, this);
            RecyclerView categoryList = view.findViewById(R.id.photo_trim_category_list);
            categoryList.setAdapter(categoryAdapter);
            categoryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            childAdapter = new ChildAdapter(context, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            categoryChildList.setAdapter(childAdapter);
            categoryChildList.setLayoutManager(layoutManager);

            IDPhotoDatabase database = (IDPhotoDatabase) AppInitializer.getInstance(requireContext())
                    .initializeComponent(IDPhotoDatabaseInitializer.class);
            // The same key is both queried and stored as selectedGroupKey, so queryGroup restores
            // the highlight when the user returns to this group.
            String id = "specific_group_common_key";
            database.specificIDPhotoDao().getByGroup(id).observe(getViewLifecycleOwner(),
                    new GroupObserver(3, this));
            childAdapter.selectedGroupKey = id;
        }

        // The image Uri arrives in the arguments; decoding runs on a new thread to keep the main
        // thread free.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Uri imageUri = bundle.getParcelable("imageUri");
            Context activity = getActivity();
            if (activity != null) {
                ContentResolver resolver = activity.getContentResolver();
                new Thread(new androidx.appcompat.widget.j_2(imageUri, resolver, 14)).start();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        backCallback.b(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        backCallback.b(true);
    }

    @Override
    public final void onTrackingStarted() {
    }

    @Override
    public final void onPhotoSelected(SpecificIDPhoto idPhoto) {
        // Stores the chosen spec, applies it to the view and zeroes the correction controls,
        // collapses the sheet, updates the title, then clears any list highlight and marks the
        // custom button selected.
        specificPhoto = idPhoto;
        if (photoView != null) {
            applyPhoto(idPhoto);
            resetAdjust();
        }
        animateSheet(false);
        typeText.setText(getPhotoTitle(idPhoto));
        // The adapter is only refreshed when an item was actually highlighted.
        if (childAdapter.checkedPosition != -1) {
            childAdapter.checkedPosition = childAdapter.selectedPosition = -1;
            childAdapter.notifyDataSetChanged();
        }
        customButton.setSelected(true);
    }

    @Override
    public final void onSpecificChanged(int parentIndex) {
        // A changed spec also drops the straightening angle on the trim photo before the view
        // redraws.
        BaseFragment.updateSpecific(parentIndex, specificPhoto);
        IDPhotoTrimView photoView = this.photoView;
        SpecificIDPhoto idPhoto = specificPhoto;
        TrimIDPhoto trimIDPhoto = photoView.trimPhoto;
        if (trimIDPhoto != null) {
            trimIDPhoto.specificPhoto = idPhoto;
            trimIDPhoto.correctionAngle = 0.0f;
        }
        photoView.postInvalidate();
    }

    @Override
    public final void onCheckDpi() {
        // Tries the dpi options below the current one, highest first. With dpi 450 the loop passes
        // 600, marks 450 as found, then tests 350 and, if allocation fails, 300. At dpi 300, or a
        // dpi not in dpiOptions, nothing is tried and no save starts.
        SpecificIDPhoto specific = this.specificPhoto;
        int[] dpiOptions = this.dpiOptions;
        int dpi = specific.dpi;
        int count = dpiOptions.length;
        boolean checked = false;
        // Changes go into a copy, so specificPhoto is only replaced once a lower dpi fits.
        SpecificIDPhoto copy = new SpecificIDPhoto(specificPhoto.getEntity().getSpecific(), specificPhoto.getEntity());
        int index = count - 1;
        // Try the next lower dpi options until one fits in memory
        for (int i = index; i > -1; i--) {
            int newDpi = dpiOptions[i];
            if (checked) {
                int sizeStrategy = copy.sizeType;
                Bitmap bitmap = photoView.getIDPhoto().bitmap;
                int width = copy.pixelWidth;
                int highth = copy.pixelHeight;
                float SpecificWidth = copy.widthMm;
                float SpecificHeigh = copy.heightMm;
                // Recomputes pixels for newDpi by size type. Millimetres: 35 mm at 350 dpi is 35 /
                // 25.4 * 350 = 482.3, giving 482. Inches: 2 in at 350 dpi is 700. Type 4 scales
                // pixels and millimetres by newDpi / oldDpi: 600 px from 450 to 350 dpi divides by
                // 1.2857, giving 466.
                if (sizeStrategy == 8) {
                    width = (int) (SpecificWidth / 25.4F * newDpi);
                    highth = (int) (SpecificHeigh / 25.4F * newDpi);
                } else if (sizeStrategy == 2) {
                    float ratio = copy.widthInch;
                    float heightratio = copy.heightInch;
                    width = (int) (newDpi * ratio);
                    highth = (int) (newDpi * heightratio);
                } else if (sizeStrategy == 4) {
                    float ratio = copy.dpi * 1.0f / newDpi;
                    width = (int) (width / ratio);
                    highth = (int) (highth / ratio);
                    SpecificWidth = SpecificWidth / ratio;
                    SpecificHeigh = SpecificHeigh / ratio;
                }

                String tag_ = "TrimFragment";
                boolean canAssign = true;
                try {
                    // Trial allocation of an ARGB_8888 bitmap at the target size plus a buffer of
                    // 4 bytes per source pixel. Both are released at once; an OutOfMemoryError
                    // means this dpi does not fit and the loop goes on to the next lower option.
                    Bitmap bitmap_ = Bitmap.createBitmap(width, highth, Bitmap.Config.ARGB_8888);
                    ByteBuffer buffer = ByteBuffer.allocate(bitmap.getWidth() * bitmap.getHeight() * 4);

                    bitmap_.recycle();
                    buffer.clear();

                } catch (OutOfMemoryError error) {
                    canAssign = false;
                    Log.i(tag_, "checkLowerDpi " + error.getMessage());
                }

                if (canAssign) {
                    copy.pixelWidth = width;
                    copy.pixelHeight = highth;
                    // setScale with rounding mode 1 (ROUND_DOWN) cuts to one decimal place, so
                    // 13.87 mm is stored as 13.8.
                    copy.widthMm = Float.parseFloat(new BigDecimal(SpecificWidth)
                            .setScale(1, 1).toString());
                    copy.heightMm = Float.parseFloat(new BigDecimal(SpecificHeigh)
                            .setScale(1, 1).toString());
                    copy.dpi = newDpi;
                }
                // The first dpi that fits is committed to the view with zero correction and saved
                // right away; the return stops the loop from trying anything lower.
                if (canAssign) {
                    specificPhoto = copy;
                    if (photoView.trimPhoto != null) {
                        photoView.trimPhoto.specificPhoto = copy;
                        photoView.trimPhoto.correctionAngle = 0.0f;
                    }
                    photoView.postInvalidate();

                    Context context = getContext();
                    if (context != null)
                        startSave(context);
                    return;
                }
            }
            // checked only turns true at the current dpi, so only strictly lower options are
            // tested.
            if (dpi == newDpi) {
                checked = true;
            }
        }
    }

    @Override
    public final void onRetry() {
        // Retries the save with the current spec and image unchanged.
        Context context = getContext();
        if (context != null)
            startSave(context);
    }

    @Override
    public final void onTrackingStopped() {
    }

    public final String getPhotoTitle(SpecificIDPhoto idPhoto) {
        // Builds the prefix, the spec name in brackets, a dash, then the size text for the spec's
        // size type.
        return selectedString + "[" + getString(idPhoto.nameRes) + "]-"
                + idPhoto.getSizeText(idPhoto.sizeType);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final void onClick(View v) {
        // The crop and correction tabs exclude each other; tapping a tab that is already selected
        // hides its panel and deselects it.
        int id = v.getId();
        if (id == R.id.photo_trim_custom) {
            Dialog dialog = customSizeHelper.dialog;
            // Skips show while the custom-size dialog is already up, so a second one is not
            // stacked.
            boolean isShowing = dialog != null && dialog.isShowing();
            if (!isShowing) {
                customSizeHelper.show();
            }
        } else if (id == R.id.photo_trim_crop) {
            if (!v.isSelected()) {
                v.setSelected(true);
                correctionText.setSelected(false);
                correctionLayout.setVisibility(View.GONE);
                cropLayout.setVisibility(View.VISIBLE);
            } else {
                cropLayout.setVisibility(View.GONE);
                v.setSelected(false);
            }
        } else if (id == R.id.photo_trim_correction) {
            if (!v.isSelected()) {
                v.setSelected(true);
                cropText.setSelected(false);
                cropLayout.setVisibility(View.GONE);
                correctionLayout.setVisibility(View.VISIBLE);
            } else {
                correctionLayout.setVisibility(View.GONE);
                v.setSelected(false);
            }
        } else if (id == R.id.photo_trim_mirror) {
            IDPhotoTrimView idPhotoTrimView = this.photoView;
            if (idPhotoTrimView != null) {
                TrimIDPhoto idPhoto = idPhotoTrimView.trimPhoto;
                if (idPhoto != null) {
                    // Any straightening is undone first, then the image is flipped horizontally
                    // about the crop centre; resetAdjust then zeroes the seekbar to match.
                    boolean hasRotated = idPhoto.correctionAngle != 0.0f;
                    if (hasRotated) {
                        idPhoto.resetCorrection();
                    }
                    idPhoto.matrix.postScale(-1.0f, 1.0f,
                            idPhoto.cropRect.centerX(),
                            idPhoto.cropRect.centerY());
                    idPhoto.applyMatrix();
                    idPhotoTrimView.postInvalidate();
                }
            }
            resetAdjust();
        } else if (id == R.id.photo_trim_rotate) {
            IDPhotoTrimView trimView = photoView;
            if (trimView != null) {
                TrimIDPhoto trimPhoto = trimView.trimPhoto;
                if (trimPhoto != null) {
                    // Each tap turns 90 degrees counter-clockwise; after four taps the sum reaches
                    // -360 and wraps to 0.
                    float angle = -90.0f;
                    trimPhoto.rotation += angle;
                    float rotation = trimPhoto.rotation;
                    if (rotation == -360.0f) {
                        rotation = 0.0f;
                    }
                    trimPhoto.rotation = rotation;
                    trimPhoto.resetCorrection();
                    trimPhoto.matrix.postRotate(angle, trimPhoto.imageRect.centerX(), trimPhoto.imageRect.centerY());
                    trimPhoto.applyMatrix();
                    // When the rotated image no longer covers the crop, each axis needs (gap * 2 +
                    // size) / size, and the larger factor is used. A 300-wide image with a 20 px
                    // gap needs (40 + 300) / 300 = 1.133. The matrix is scaled about the image
                    // centre.
                    if (trimPhoto.isOutOfCrop()) {
                        // Scale up until the image covers the crop area again
                        float f = trimPhoto.imageRect.width();
                        float f2 = trimPhoto.imageRect.height();
                        float centerX = trimPhoto.imageRect.centerX();
                        float centerY = trimPhoto.imageRect.centerY();
                        float max = Math.max((
                                Math.max(trimPhoto.imageRect.left - trimPhoto.cropRect.left,
                                        trimPhoto.cropRect.right - trimPhoto.imageRect.right) * 2.0f
                                        + f) / f,
                                (Math.max(trimPhoto.imageRect.top - trimPhoto.cropRect.top,
                                        trimPhoto.cropRect.bottom - trimPhoto.imageRect.bottom) * 2.0F + f2)
                                        / f2);
                        trimPhoto.matrix.postScale(max, max, centerX, centerY);
                        trimPhoto.applyMatrix();
                        trimPhoto.matrix.mapRect(trimPhoto.displayRect, trimPhoto.sourceRect);
                    } else {
                        float f = trimPhoto.imageRect.width();
                        float f2 = trimPhoto.imageRect.height();
                        float centerX = trimPhoto.imageRect.centerX();
                        float centerY = trimPhoto.imageRect.centerY();
                        float max2 = Math.max((f - Math
                                        .min(trimPhoto.cropRect.left - trimPhoto.imageRect.left,
                                                trimPhoto.imageRect.right - trimPhoto.cropRect.right) * 2.0f) / f,
                                (f2 - Math.min(trimPhoto.cropRect.top - trimPhoto.imageRect.top,
                                        trimPhoto.imageRect.bottom - trimPhoto.cropRect.bottom) * 2.0F)
                                        / f2);
                        Matrix matrix = new Matrix(trimPhoto.matrix);
                        matrix.postScale(max2, max2, centerX, centerY);
                        matrix.mapRect(trimPhoto.displayRect, trimPhoto.sourceRect);
                    }

                    // Back at zero rotation, displayRect returns to the rect onProgress saved
                    // before the first correction.
                    if (trimPhoto.rotation == 0.0f) {
                        trimPhoto.displayRect.set(trimPhoto.savedDisplayRect);
                    }

                    trimView.postInvalidate();
                }
            }
            resetAdjust();
        } else if (id == R.id.photo_trim_progress_reset) {
            // Zeroes the seekbar UI, then undoes the straightening on the image itself, which
            // resetAdjust does not do.
            resetAdjust();
            IDPhotoTrimView idPhotoTrimView = this.photoView;
            if (idPhotoTrimView != null) {
                TrimIDPhoto idPhoto = idPhotoTrimView.trimPhoto;
                if (idPhoto != null) {
                    idPhoto.resetCorrection();
                    idPhotoTrimView.postInvalidate();
                }
            }
        } else if (id == R.id.photo_trim_search_view) {
            navigate(R.id.action_trim_to_search, null);
        }
    }

    /**
     * Delivered on the main thread, which the view update needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDecodeImageEvent(DecodeImageEvent event) {
        photoView.setBitmap(event.bitmap);
    }

    @Override
    public final void onCropRequested() {
        Context context = getContext();
        if (context != null)
            checkMemoryAndSave(context);
    }

    @Override
    public final void checkMemoryAndSave(Context context) {
        // Only specs above 300 dpi are checked, except type-4 specs whose name is not "Custom".
        // The estimate uses 4 bytes per pixel, so 1200 x 1600 needs 7,680,000 bytes. If memory
        // info is null, availMem counts as 0 and any positive size opens the dialog.
        boolean shouldSave = false;
        SpecificIDPhoto photo = specificPhoto;
        int photoDpi = photo.dpi;
        if (photoDpi > 300 &&
                !(photo.sizeType == 4 && !TextUtils.equals(photo.name, "Custom"))) {
            SpecificIDPhoto idPhoto = specificPhoto;
            int memorySize = idPhoto.pixelWidth * idPhoto.pixelHeight * 4;
            ActivityManager.MemoryInfo info = getMemoryInfo();
            long availMem = info != null ? info.availMem : 0;

            if (memorySize > availMem) {
                shouldSave = true;
                String TAG = "PhotoTrimFragment";
                Log.i(TAG, "OutOfMemoryError when save id photo");
            }
        }

        // Too little memory opens a dialog built with the current dpi and this fragment as its
        // listener; otherwise the save starts at once.
        if (shouldSave) {
            c_2 dialogHelper = new c_2(context, photoDpi);
            dialogHelper.m = this;
            dialogHelper.c();
        } else {
            startSave(context);
        }
    }

    @Override
    public final int getDpi() {
        // The selected spec's dpi wins over the base value once a spec exists.
        int dpi = super.getDpi();
        SpecificIDPhoto photo = specificPhoto;
        return photo != null ? photo.dpi : dpi;
    }

    public final void startSave(Context context) {
        // The loading dialog is shown on the main thread before SaveTask starts on its own thread
        // with the view's current photo and a completion callback that holds the dialog.
        busy = true;
        LoadingDialog loading = new LoadingDialog(context);
        loading.show();
        new Thread(new SaveTask(context, photoView.getIDPhoto(),
                new SaveCompleteCallback(this, loading, context, 4))).start();
    }

    /**
     * Needs a context and the child adapter; otherwise the call does nothing.
     */
    public final void queryGroup(String key) {
        if (getContext() != null && childAdapter != null) {
            ((IDPhotoDatabase) AppInitializer.getInstance(requireContext())
                    .initializeComponent(IDPhotoDatabaseInitializer.class)).specificIDPhotoDao().getByGroup(key)
                    .observe(getViewLifecycleOwner(), new ObserverCallback(this, key, 2));
            ChildAdapter adapter = this.childAdapter;
            // The adapter shows the item in this group, but the highlight only comes back when
            // this is the group that holds the selection.
            adapter.currentGroupKey = key;
            // Only keep the highlighted item inside the group that holds the selection
            if (key.equals(adapter.selectedGroupKey)) {
                adapter.checkedPosition = adapter.selectedPosition;
            } else {
                adapter.checkedPosition = -1;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onProgress(int progress) {
        if (progress != 0) {
            textLayout.setSelected(true);
            progressReset.setVisibility(View.VISIBLE);
        } else {
            textLayout.setSelected(false);
            progressReset.setVisibility(View.GONE);
        }
        progressText.setText(correctionString + " " + progress);

        float degree;
        // The image is turned by the change since the last call: moving from 10 to 15 turns it 5
        // more degrees.
        if (lastProgress == 0) {
            degree = progress;
        } else {
            degree = progress - lastProgress;
        }
        IDPhotoTrimView trimView = photoView;
        if (trimView != null) {
            TrimIDPhoto cropPhoto = trimView.trimPhoto;
            // At zero the correction is fully undone instead of rotating back step by step, so
            // float drift does not build up.
            if (progress == 0) {
                if (cropPhoto != null) {
                    cropPhoto.resetCorrection();
                    trimView.postInvalidate();
                }
            } else if (cropPhoto != null) {
                // Before the first correction away from zero the display rect is saved, so a later
                // rotate tap can restore it.
                if (cropPhoto.correctionAngle == 0.0f) {
                    cropPhoto.savedDisplayRect.set(cropPhoto.displayRect);
                }
                if (degree != 0.0f) {
                    float cx = cropPhoto.cropRect.centerX();
                    float cy = cropPhoto.cropRect.centerY();
                    Matrix translate = cropPhoto.matrix;
                    translate.postRotate(degree, cx, cy);
                    cropPhoto.applyMatrix();
                    // When straightening exposes the crop's edges, the helper returns a scale from
                    // the total angle, the crop rect, the reference rect, the 90-degree rotation
                    // and the clip region, and the image is scaled about the crop centre.
                    if (cropPhoto.isOutOfCrop()) {
                        RectF temp = cropPhoto.imageRect;
                        RectF rotate = cropPhoto.sourceRect;

                        translate.mapRect(temp, rotate);

                        float currentAngle = cropPhoto.correctionAngle + degree;
                        float rotation = cropPhoto.rotation;
                        float scale = com.bumptech.glide.d_2.J(currentAngle, cropPhoto.cropRect, cropPhoto.reference,
                                rotation, cropPhoto.clipRegion);
                        translate.postScale(scale, scale, cropPhoto.cropRect.centerX(), cropPhoto.cropRect.centerY());
                        cropPhoto.applyMatrix();
                    }

                    translate.mapRect(cropPhoto.displayRect, cropPhoto.sourceRect);
                    // The angle adds up the steps, so it follows the seekbar value until a reset.
                    cropPhoto.correctionAngle += degree;
                }
                trimView.postInvalidate();
            }
        }
        // Saved for the next call's step.
        lastProgress = progress;
    }

    public final void animateSheet(boolean toExpand) {
        // The sheet moves between a quarter of sheetHeight (collapsed) and sheetHeight (expanded);
        // a request for the state it is already in returns early.
        int height = categoryChildList.getLayoutParams().height;
        int maxOffset = sheetHeight - height;
        if (maxOffset == 0 && toExpand ||
                height == sheetHeight / 4 && !toExpand) return;
        int endSize = !toExpand ? sheetHeight / 4 : sheetHeight;
        // Duration in milliseconds equals a pixel count. Expanding from 200 with sheetHeight 800
        // runs 200 to 800 over 600 ms; collapsing uses the current height, so 800 to 200 takes 800
        // ms.
        long duration = toExpand ? maxOffset : height;

        ValueAnimator animator = ValueAnimator.ofInt(height, endSize);
        animator.addUpdateListener(new ValueUpdateListener(4, this));
        animator.setDuration(duration);

        animator.start();
        animator.addListener(new androidx.appcompat.widget.d_2(3, this));
    }

    public final void applyPhoto(SpecificIDPhoto photo) {
        // A spec with dpi 0 falls back to the fragment's dpi, and the chosen dpi then becomes the
        // fragment's dpi.
        int photoDpi = photo.dpi;
        if (photoDpi == 0) {
            photoDpi = dpi;
        }
        dpi = photoDpi;
        int sizeType = photo.sizeType;
        int width = photo.pixelWidth;
        int height = photo.pixelHeight;
        // Size type bits are checked in order: bit 8 converts millimetres, so 35 x 45 mm at 300
        // dpi gives 413 x 531. Bit 2 converts inches. Bit 4 without these keeps the pixels and
        // derives millimetres cut to one decimal: 600 px at 300 dpi is 50.8 mm.
        if ((sizeType & 8) == 8) {
            width = (int) (photo.widthMm / 25.4F * photoDpi);
            height = (int) (photo.heightMm / 25.4F * photoDpi);
        } else if ((sizeType & 2) != 2) {
            if ((sizeType & 4) == 4) {
                float widthMm = Float.parseFloat(new BigDecimal(photo.pixelWidth * 1.0F / dpi * 25.4F)
                        .setScale(1, 1).toString());
                float heightMm = Float.parseFloat(new BigDecimal(photo.pixelHeight * 1.0F / dpi * 25.4F)
                        .setScale(1, 1).toString());
                photo.widthMm = widthMm;
                photo.heightMm = heightMm;
            }
        } else {
            width = (int) (photoDpi * photo.widthInch);
            height = (int) (photo.heightInch * photoDpi);
        }
        // The computed size is written back into the spec, so the view and later saves use these
        // pixels.
        photo.dpi = dpi;
        photo.pixelWidth = width;
        photo.pixelHeight = height;
        IDPhotoTrimView trimView = photoView;
        if (trimView != null) {
            trimView.setSpecificIDPhoto(photo);
        }
    }

    public boolean sheetOpen = false;
    /**
     * Expanded height of the category sheet as used by animateSheet.
     */
    public int sheetHeight = 0;

    /**
     * Clears only the correction controls and lastProgress; the image transform is left alone, so
     * callers that change the image reset the trim photo themselves.
     */
    public final void resetAdjust() {
        textLayout.setSelected(false);
        textLayout.setActivated(false);
        progressReset.setVisibility(View.GONE);
        String title = correctionString + " " + NONE;
        progressText.setText(title);
        correctionSeekbar.setValue(NONE);
        lastProgress = NONE;
    }

    /**
     * Zero value shared by the seekbar, its label and lastProgress.
     */
    public static final int NONE = 0;
}
