/*
 * Lets the user fit a decoded photo to an ID photo spec, tilt, mirror or quarter-turn it, and save
 * it at a chosen dpi. The spec list comes from a database query per group; picking a spec runs
 * applyPhotoSpec, which turns millimetre, inch or pixel sizes into pixels at the current dpi and
 * hands them to the trim view. The seekbar and flip buttons all edit the matrix of the trim view's
 * TrimIDPhoto and redraw it. Saving goes through onEditorReady, which may stop at a memory dialog
 * first. reduceDpiOnOom retries the save at the next lower dpi that fits in memory.
 */
package com.fenvaro.photos.id.fragment;

import listener.IndexedAnimatorListener;

import app.photo.TrimStorageTask;
import app.photo.PhotoConfig;

import feedback.ui.BaseEditorFragment;

import app.photo.ui.TrimBackPressHandler;

import listener.PhotoSizeListener;
import seekbar.SeekBarListener;

import ui.LoadingDialog;
import app.idphoto.data.TrimSpecificRelay;

import listener.SlideCallback;

import app.language.picker.IdPhotoSaveListener;
import app.language.picker.MemoryCheckSaver;
import app.language.picker.LeavePrompt;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.fenvaro.photos.id.common.ui.widget.DoubleSideSeekbar;
import com.fenvaro.photos.id.common.ui.widget.SlideConstraintLayout;
import com.fenvaro.photos.id.common.widgets.HeadOutlineView;
import com.fenvaro.photos.id.common.widgets.IDPhotoTrimView;
import com.fenvaro.photos.id.common.widgets.TrimIDPhoto;

import app.idphoto.callbacks.ViewSlideListener;
import app.idphoto.callbacks.FragmentObserver;
import app.idphoto.callbacks.TrimAnimationListener;
import app.idphoto.callbacks.TrimAnimatorEndListener;
import app.idphoto.callbacks.PhotoResultPoster;

import app.idphoto3.CustomizeDialog;

import app.idphoto.data.SpecificPhotoDao;
import app.idphoto.data.SpecificQuery;

import photos.id.ui.TrimBackClickHandler;

import app.tasks.DecodeImageRunnable;

import app.util2.AdPeriodUtils;

import app.idphoto.ui.TrimOptionAdapter;
import app.idphoto.ui.SpecificPhotoAdapter;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import events.DecodeImageEvent;

import observers.IndexedObserver;


import java.math.BigDecimal;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The shared state is photo and dpi, which are set by the spec list and used by saving, and
 * trimView.idPhoto, whose matrix and rects are changed in place by the rotate and flip handlers.
 */
public class PhotoTrimFragment extends BaseEditorFragment implements View.OnClickListener,
        PhotoSizeListener, SeekBarListener, IdPhotoSaveListener, SlideCallback {
    public ConstraintLayout tabContentLayout;
    public AppCompatTextView groupTitle;
    public AppCompatImageView previewImage;
    public AppCompatImageView pickButton;
    public AppCompatTextView nameText;
    public AppCompatTextView sizeText;

    public IDPhotoTrimView trimView;
    public TrimOptionAdapter groupAdapter;
    public SpecificPhotoAdapter specificAdapter;

    public CustomizeDialog photoPicker;

    public final Handler mainHandler3 = new Handler(Looper.getMainLooper());

    // 调整
    public DoubleSideSeekbar rotateSeekbar;
    public AppCompatTextView angleText;
    public AppCompatImageView resetButton;
    public ConstraintLayout angleLayout;
    /**
     * Last seekbar value already applied to the matrix, so onValueChanged can rotate by the
     * difference only; resetRotation sets it back to 0.
     */
    public int lastAngle = 0;
    public boolean hasPendingUpdate = false;
    /**
     * Rotation label read in onAttach and put before the angle in angleText.
     */
    public String unitText;


    // 选择、自定义
    public ConstraintLayout selectPanel, customPanel;
    public FrameLayout adContainer;
    public AppCompatTextView leftTab, rightTab;

    public SpecificIDPhoto photo;
    /**
     * Working dpi, first taken from PhotoConfig in onAttach; applyPhotoSpec replaces it with the
     * spec's own dpi whenever that is not 0.
     */
    public int dpi;

    /**
     * These must stay in ascending order, since reduceDpiOnOom walks them from the end to find
     * lower values.
     */
    public final int[] dpiOptions = {300, 350, 450, 600};

    /**
     * Built in onAttach with a runnable that calls navigateUp; its isShowing state blocks the
     * upgrade flow.
     */
    public LeavePrompt permissionChecker;
    public final Runnable permissionCallback = this::navigateUp;
    public final TrimBackPressHandler backPressedCallback = new TrimBackPressHandler(this);
    public RecyclerView specificList;
    public View rootView;
    /**
     * Set to true when savePhoto starts a save.
     */
    public boolean isSaving = false;
    /**
     * Measured height of the spec list after its first layout; animatePanelHeight grows the list
     * to this height or shrinks it to a quarter of it.
     */
    public int fullHeight = 0;
    /**
     * Set by animateLayoutChange; while it is true, taps on the size tab are ignored.
     */
    public boolean isAnimating = false;
    // the papers the saved photo can go to the print preview on (TrimmedPhotoTask)
    public final ArrayList<SpecificPaper> papers = new ArrayList<>();

    /**
     * Goes back to the base class flow only when no leave prompt is on screen.
     */
    @Override
    public final void onUpgradeClicked() {
        // While the leave question shows, the base upgrade flow is skipped.
        if (permissionChecker.isShowing()) {
            return;
        }
        super.onUpgradeClicked();
    }

    @Override
    public final int getRequestTypeId() {
        return R.id.photo_trim_id_photo_reward_request_type_id;
    }

    /**
     * Reports the chosen spec's dpi, or the PhotoConfig default when no spec has been picked yet.
     */
    @Override
    public final int getCurrentSize() {
        int dpi = PhotoConfig.getInstance().size;
        if (photo != null) {
            dpi = photo.dpi;
        }
        return dpi;
    }

    /**
     * After adjustPhotoSize, the trim view's photo points at the spec again and its tilt goes back
     * to 0, so the redraw starts from an untilted frame.
     */
    @Override
    public final void setSizeOption(int dpi) {
        adjustPhotoSize(photo, dpi);
        TrimIDPhoto idPhoto = trimView.idPhoto;
        if (idPhoto != null) {
            idPhoto.photo = photo;
            idPhoto.rotateDegree = 0.0F;
        }
        trimView.postInvalidate();
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistered here and not in onDestroyView, because the registration made in
        // onViewCreated lasts across view rebuilds.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the trim view can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDecodeImageEvent(DecodeImageEvent event) {
        trimView.setBitmap(event.bitmap);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Stops this fragment from taking back presses once it is detached from its activity.
        backPressedCallback.setEnabled(false);
    }

    /**
     * Releases the banner and the decoded bitmap together with the view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (adContainer != null) {
            AdPeriodUtils.destroyBanner(R.id.photo_trim_id_photo_reward_request_type_id, this, adContainer);
        }

        // Recycles the bitmap only if it is not already recycled, because recycling it twice would
        // fail.
        if (trimView != null && trimView.idPhoto != null) {
            Bitmap bitmap = trimView.idPhoto.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        // Clearing the cached root makes the next onCreateView inflate a fresh layout and not
        // reuse the old, torn-down one.
        rootView = null;
    }

    public final void showPhotoPreview(SpecificIDPhoto photo) {
        previewImage.setImageResource(photo.iconRes);
        // setText(int) throws Resources.NotFoundException when titleRes is not a valid string id;
        // the plain title string is used then.
        try {
            nameText.setText(photo.titleRes);
        } catch (Resources.NotFoundException e) {
            nameText.setText(photo.title);
        }
        sizeText.setText(photo.getSizeText(photo.requiredSizeType));
    }

    /**
     * The banner and the relay observer are set up on every call. The wiring that follows runs
     * only when the view holds a new trim view.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adContainer = view.findViewById(R.id.ad_container);
        AdPeriodUtils.createBanner(R.id.photo_trim_id_photo_reward_request_type_id, this, adContainer);
        // The relay is a static singleton made on first use and shared by every instance of this
        // fragment.
        if (TrimSpecificRelay.instance == null) {
            TrimSpecificRelay.instance = new TrimSpecificRelay();
        }
        TrimSpecificRelay dispatcher = TrimSpecificRelay.instance;
        ((LiveData) dispatcher.liveData).observe(getViewLifecycleOwner(), new FragmentObserver(this, 0, dispatcher));

        // When the view still holds the same trim view as the field, everything below is already
        // bound, so the listeners, adapters and queries are not added a second time.
        if (trimView != null && view.findViewById(R.id.photo_trim_view) == trimView) {
            return;
        }
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new TrimBackClickHandler(this));
        view.findViewById(R.id.pro).setOnClickListener(this);
        view.findViewById(R.id.export).setOnClickListener(this);
        view.findViewById(R.id.print).setOnClickListener(this);
        // EventBus rejects a second register of the same subscriber, and the fragment stays
        // registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        groupTitle = view.findViewById(R.id.group_id);
        tabContentLayout = view.findViewById(R.id.tab_content_layout);
        previewImage = view.findViewById(R.id.preview_img);
        nameText = view.findViewById(R.id.preview_name);
        sizeText = view.findViewById(R.id.preview_size);
        view.findViewById(R.id.preview_hide).setOnClickListener(this);
        trimView = view.findViewById(R.id.photo_trim_view);
        HeadOutlineView headOutlineView = view.findViewById(R.id.head_outline_view);
        trimView.setHeadView(headOutlineView);
        specificList = view.findViewById(R.id.specific_list);
        // The height is read in a post, after layout, because getHeight is 0 before the list is
        // measured.
        specificList.post(() -> fullHeight = specificList.getHeight());
        leftTab = view.findViewById(R.id.analysis_title);
        leftTab.setSelected(true);
        leftTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        pickButton = view.findViewById(R.id.button_white);
        pickButton.setOnClickListener(this);
        customPanel = view.findViewById(R.id.custom_look);
        customPanel.setOnClickListener(this);
        selectPanel = view.findViewById(R.id.select_look);
        leftTab = view.findViewById(R.id.analysis_title);
        rightTab = view.findViewById(R.id.select_title);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        view.findViewById(R.id.flip_h_btn).setOnClickListener(this);
        view.findViewById(R.id.flip_v_btn).setOnClickListener(this);
        // 角度控制：
        rotateSeekbar = view.findViewById(R.id.angle_seekbar);
        rotateSeekbar.addListener(this);
        rotateSeekbar.setMax(45);
        angleText = view.findViewById(R.id.angle_text);
        angleText.setText(unitText + " " + 0);
        resetButton = view.findViewById(R.id.reset_btn);
        resetButton.setOnClickListener(this);
        angleLayout = view.findViewById(R.id.angle_layout);
        SlideConstraintLayout slider = view.findViewById(R.id.sliderContainer);
        slider.setCallback(this);
        // A view made again takes the spec chosen on the one before.
        if (photo != null) {
            showPhotoPreview(photo);
            applyPhotoSpec(photo);
        }

        // getContext is cast to Hilt's FragmentContextWrapper, so this fragment must be attached
        // through a Hilt-wrapped context or the cast throws.
        Context context = getContext();
        if (context != null) {
            FragmentContextWrapper activity = (FragmentContextWrapper) context;
            groupAdapter = new TrimOptionAdapter(activity, this);
            RecyclerView recyclerView = view.findViewById(R.id.group_list);
            recyclerView.setAdapter(groupAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            specificAdapter = new SpecificPhotoAdapter(activity, this);
            LinearLayoutManager layout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            specificList.setAdapter(specificAdapter);
            specificList.setLayoutManager(layout);
            // AppInitializer builds the database component once and returns the same instance on
            // later calls.
            SpecificPhotoDao specificDao = ((IDPhotoDatabase) AppInitializer.getInstance(requireContext())
                    .initializeComponent(IDPhotoDatabaseInitializer.class)).getSpecificDao();
            // The invalidation tracker reruns the query whenever the IDPhotoSpecific table
            // changes. Observing with the view lifecycle stops the updates when the view is
            // destroyed.
            specificDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"IDPhotoSpecific"}, false, new SpecificQuery("specific_group_common_key", 4))
                    .observe(getViewLifecycleOwner(), new IndexedObserver(2, this));
            // Marks the common group as the one whose selection is remembered; selectGroup
            // compares the chosen group with this name.
            specificAdapter.lastName = "specific_group_common_key";
            groupTitle.setText(R.string.specific_group_common_name);
            // Each emission replaces the whole paper list and does not merge into it.
            specificDao.observePapers().observe(getViewLifecycleOwner(), list -> {
                papers.clear();
                papers.addAll((List) list);
            });
        }

        // With an imageUri argument, decoding runs on a new thread so the content resolver read
        // stays off the main thread.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Uri imageUri = arguments.getParcelable("imageUri");
            Context parentCtx = getActivity();
            if (parentCtx != null) {
                ContentResolver resolver = parentCtx.getContentResolver();
                new Thread(new DecodeImageRunnable(imageUri, resolver)).start();
            }
        }
    }

    /**
     * Runs before any view exists, so it sets only the strings, default dpi and dialogs that do
     * not need views.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        getString(R.string.specific_group_common_key);
        unitText = getString(R.string.idphoto_unit_rotate);
        dpi = PhotoConfig.getInstance().size;
        permissionChecker = new LeavePrompt(context, permissionCallback, R.string.trim_leave_message);
        photoPicker = new CustomizeDialog(context, this);
        // Passing this fragment as lifecycle owner makes the dispatcher drop the callback when the
        // fragment is destroyed.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        }
    }

    /**
     * Permission granted leads straight into the save check, but only while a context exists.
     */
    @Override
    public final void onStoragePermissionGranted() {
        Context ctx = getContext();
        if (ctx != null) {
            onEditorReady((FragmentContextWrapper) ctx);
        }
    }

    /**
     * Requires photo to be set. Specs above 300 dpi, except pixel-fixed specs outside the Custom
     * category, are checked against free memory first.
     */
    @Override
    public final void onEditorReady(FragmentContextWrapper context) {
        int photoDpi = photo.dpi;
        if (photoDpi > 300 && (photo.requiredSizeType != 4 || TextUtils.equals(photo.categoryKey, "Custom"))) {
            // Four bytes per ARGB_8888 pixel; for example, 2000 × 3000 px needs 24,000,000 bytes.
            int initialBufferSize = photo.pixelWidth * photo.pixelHeight * 4;
            ActivityManager.MemoryInfo memoryInfo = getAvailableMemory();
            // With no memory info, 0 is used, so every spec that reaches this check shows the
            // dialog.
            long availableMemory = memoryInfo != null ? memoryInfo.availMem : 0L;
            if (initialBufferSize > availableMemory) {
                Log.i("PhotoTrimFragment", "OutOfMemoryError when save id photo");
                MemoryCheckSaver dialog = new MemoryCheckSaver(context, photoDpi);
                // The dialog reports back to this fragment through onContinueSave or
                // reduceDpiOnOom.
                dialog.listener = this;
                dialog.show();
                return;
            }
        }
        savePhoto(context);
    }

    /**
     * Saves at the current dpi anyway, without checking memory again.
     */
    @Override
    public final void onContinueSave() {
        Context ctx = getContext();
        if (ctx != null) {
            savePhoto((FragmentContextWrapper) ctx);
        }
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.button_white) { // 自定义照片
            Dialog dialog = photoPicker.dialog;
            // A second tap while the picker is open does not open it again.
            if (dialog == null || !dialog.isShowing()) {
                photoPicker.show();
            }
        } else if (viewId == R.id.analysis_title) { // 尺寸
            // Ignored while a panel animation runs, so the slide cannot start again halfway.
            if (isAnimating) {
                return;
            }
            // Selecting the tab calls animateLayoutChange(true), deselecting calls it with false;
            // selecting also clears the other tab and hides the select panel.
            if (!v.isSelected()) {
                v.setSelected(true);
                animateLayoutChange(true);
                leftTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rightTab.setSelected(false);
                rightTab.setTypeface(Typeface.DEFAULT);
                selectPanel.setVisibility(View.GONE);
            } else {
                v.setSelected(false);
                animateLayoutChange(false);
                leftTab.setTypeface(Typeface.DEFAULT);
            }
        } else if (viewId == R.id.select_title) { // 选中面板
            if (!v.isSelected()) {
                leftTab.setSelected(false);
                leftTab.setTypeface(Typeface.DEFAULT);
                customPanel.setVisibility(View.INVISIBLE);
                v.setSelected(true);
                rightTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                selectPanel.setVisibility(View.VISIBLE);
                // The select tab hides the custom panel and the tab content so only the select
                // panel shows; a second tap restores the tab content.
                tabContentLayout.setVisibility(View.INVISIBLE);
            } else {
                selectPanel.setVisibility(View.GONE);
                v.setSelected(false);
                rightTab.setTypeface(Typeface.DEFAULT);
                tabContentLayout.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.flip_h_btn) { // 镜像
            if (trimView != null) {
                TrimIDPhoto idPhoto = trimView.idPhoto;
                if (idPhoto != null) {
                    // A tilt is undone before mirroring, so the flip is applied to the straight
                    // image.
                    if (idPhoto.rotateDegree != 0.0F) {
                        idPhoto.resetAngle();
                    }
                    RectF frameRect = idPhoto.trimRect;
                    float centerX = frameRect.centerX();
                    float centerY = frameRect.centerY();
                    // Scaling by -1 on x about the frame centre mirrors the image left to right
                    // and keeps it centred in the frame.
                    idPhoto.matrix.postScale(-1.0F, 1.0F, centerX, centerY);
                    idPhoto.updateOutline();
                    trimView.postInvalidate();
                }
            }
            // Both flip buttons reset the seekbar to 0 afterwards, because any tilt was dropped.
            resetRotation();
        } else if (viewId == R.id.flip_v_btn) { // 旋转
            if (trimView != null) {
                TrimIDPhoto idPhoto = trimView.idPhoto;
                if (idPhoto != null) {
                    // Each tap adds -90; reaching -360 wraps to 0, so rotation only takes 0, -90,
                    // -180 or -270.
                    if ((idPhoto.rotation += -90.0F) == -360.0F) {
                        idPhoto.rotation = 0.0F;
                    }
                    // The tilt is cleared before the quarter turn, which turns about the centre of
                    // mappedRect.
                    idPhoto.resetAngle();
                    RectF imageRect = idPhoto.mappedRect;
                    float centerX = imageRect.centerX();
                    float centerY = imageRect.centerY();
                    Matrix matrix = idPhoto.matrix;
                    matrix.postRotate(-90.0F, centerX, centerY);
                    idPhoto.updateOutline();
                    // After the turn, a portrait image may no longer cover a landscape frame;
                    // isCropOutOfBounds decides between the two branches below.
                    boolean hasGap = idPhoto.isCropOutOfBounds();
                    RectF frameRect = idPhoto.trimRect;
                    RectF displayRect = idPhoto.imageRect;
                    if (hasGap) {
                        // scale up until the image covers the frame again
                        float width = imageRect.width();
                        float height = imageRect.height();
                        float imageCenterX = imageRect.centerX();
                        float imageCenterY = imageRect.centerY();
                        // Each axis takes its larger gap between frame and image, doubles it and
                        // adds the image size. For example, width 800 with gaps 50 and 20 gives
                        // (100 + 800) / 800 = 1.125, so scaling about the centre adds 50 on each
                        // side.
                        float scale = Math.max((Math.max(imageRect.left - frameRect.left, frameRect.right - imageRect.right) * 2.0F + width) / width,
                                (Math.max(imageRect.top - frameRect.top, frameRect.bottom - imageRect.bottom) * 2.0F + height) / height);
                        matrix.postScale(scale, scale, imageCenterX, imageCenterY);
                        idPhoto.updateOutline();
                        matrix.mapRect(displayRect, idPhoto.cropRect);
                    } else {
                        // only the display rect follows the fitted scale, the matrix stays as it is
                        float width = imageRect.width();
                        float height = imageRect.height();
                        float imageCenterX = imageRect.centerX();
                        float imageCenterY = imageRect.centerY();
                        // Here each axis takes the smaller margin by which the image goes past the
                        // frame. For example, width 800 with margins 30 and 60 gives (800 - 60) /
                        // 800 = 0.925.
                        float scale = Math.max((width - Math.min(frameRect.left - imageRect.left, imageRect.right - frameRect.right) * 2.0F) / width,
                                (height - Math.min(frameRect.top - imageRect.top, imageRect.bottom - frameRect.bottom) * 2.0F) / height);
                        Matrix fittedMatrix = new Matrix(matrix);
                        fittedMatrix.postScale(scale, scale, imageCenterX, imageCenterY);
                        fittedMatrix.mapRect(displayRect, idPhoto.cropRect);
                    }
                    // Back at no quarter turn, the display rect goes back to viewRect, the rect
                    // stored before the first tilt.
                    if (idPhoto.rotation == 0.0F) {
                        displayRect.set(idPhoto.viewRect);
                    }
                    trimView.postInvalidate();
                }
            }
            resetRotation();
        } else if (viewId == R.id.reset_btn) { // 重置
            // Clears the seekbar state first, then the photo's tilt.
            resetRotation();
            if (trimView != null) {
                TrimIDPhoto idPhoto = trimView.idPhoto;
                if (idPhoto != null) {
                    idPhoto.resetAngle();
                    trimView.postInvalidate();
                }
            }
        } else if (viewId == R.id.export) { //打印
            navigateWithAd(R.id.print_action, null);
        } else if (viewId == R.id.print) {
            animateLayoutChange(false);
            leftTab.setSelected(false);
        } else if (viewId == R.id.preview_hide) {
            animateLayoutChange(true);
            leftTab.setSelected(true);
        } else if (viewId == R.id.pro) {
            onUpgradeClicked();
        }
    }

    /**
     * With expanding true, the int animator runs from the custom panel's height down to 0 over
     * 1000 ms, and a 500 ms alpha animator runs from 1 to 0. With false, the int animator runs
     * from 0 up to the panel's height, with no alpha animator.
     */
    public final void animateLayoutChange(boolean expanding) {
        isAnimating = true;
        int startH = customPanel.getHeight();
        float fl = 1.0F;
        if (expanding) {
            fl = 0.0F;
        }
        int endHeight;
        int height;
        if (expanding) {
            height = startH;
        } else {
            height = 0;
        }
        if (expanding) {
            endHeight = 0;
        } else {
            endHeight = startH;
        }
        if (expanding) {
            ValueAnimator alphaAnim = ValueAnimator.ofFloat(1.0F, fl);
            alphaAnim.addUpdateListener(new TrimAnimationListener(this, 0));
            alphaAnim.addListener(new TrimAnimatorEndListener(this, 0));
            alphaAnim.setDuration(500L);
            alphaAnim.start();
        }
        // The start height is passed to the slide listener, together with the direction, so each
        // frame can place the panel.
        ValueAnimator height_ = ValueAnimator.ofInt(height, endHeight);
        height_.addUpdateListener(new ViewSlideListener(this, startH, expanding, 1));
        height_.addListener(new TrimAnimatorEndListener(this, 1));
        height_.setDuration(1000L);
        height_.start();
    }

    /**
     * Stores the spec even when the view is gone, so that onViewCreated can apply it later. The
     * adapter selection is cleared, and the adapter is notified only if something was selected.
     */
    @Override
    public final void onSpecificSelected(SpecificIDPhoto newPhoto) {
        photo = newPhoto;
        if (trimView != null) {
            applyPhotoSpec(newPhoto);
            resetRotation();
        }
        // Shrinks the spec list to a quarter of its full height after a pick.
        animatePanelHeight(false);
        SpecificPhotoAdapter adapter = specificAdapter;
        if (adapter.selectedPosition != -1) {
            adapter.lastPosition = -1;
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
        }
        pickButton.setSelected(true);
    }

    /**
     * Unknown keys fall back to the common group title. The query below is still run with the key
     * as given.
     */
    public final void selectGroup(String groupName) {
        Context context = getContext();
        int groupTitleResId;
        switch (groupName) {
            case "specific_group_passport_key":
                groupTitleResId = R.string.specific_group_passport_name;
                break;
            case "specific_group_social_key":
                groupTitleResId = R.string.specific_group_social_name;
                break;
            case "specific_group_visa_key":
                groupTitleResId = R.string.specific_group_visa_name;
                break;
            case "specific_group_other_key":
                groupTitleResId = R.string.specific_group_other_name;
                break;
            case "specific_group_idcard_key":
                groupTitleResId = R.string.specific_group_idcard_name;
                break;
            default:
                groupTitleResId = R.string.specific_group_common_name;
                break;
        }

        groupTitle.setText(groupTitleResId);
        if (context != null && specificAdapter != null) {
            SpecificPhotoDao photoDao = ((IDPhotoDatabase) AppInitializer.getInstance(requireContext())
                    .initializeComponent(IDPhotoDatabaseInitializer.class)).getSpecificDao();
            // Adds a live query for the new group, observed on the view lifecycle, which feeds the
            // adapter through FragmentObserver.
            photoDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"IDPhotoSpecific"}, false, new SpecificQuery(groupName, 4))
                    .observe(getViewLifecycleOwner(), new FragmentObserver(this, 1, groupName));

            SpecificPhotoAdapter adapter = specificAdapter;
            adapter.currentName = groupName;

            // Coming back to the group named in lastName highlights lastPosition again; any other
            // group shows no selection.
            if (adapter.currentName.equals(adapter.lastName)) {
                adapter.selectedPosition = adapter.lastPosition;
            } else {
                adapter.selectedPosition = -1;
            }

            adapter.notifyDataSetChanged();
        }

    }

    /**
     * The list's current height comes from its layout params. Expanding targets fullHeight, and
     * collapsing targets fullHeight / 4.
     */
    public final void animatePanelHeight(boolean expanded) {
        ValueAnimator anim;
        int currentHeight = specificList.getLayoutParams().height;
        int evaluatedValue = fullHeight - currentHeight;
        // Nothing happens when expanding a list that is already full or collapsing one that is
        // already at a quarter.
        if (evaluatedValue != 0 || !expanded) {
            int value = fullHeight / 4;
            if (currentHeight != value || expanded) {
                if (expanded) {
                    anim = ValueAnimator.ofInt(currentHeight, fullHeight);
                } else {
                    anim = ValueAnimator.ofInt(currentHeight, value);
                }
                anim.addUpdateListener(new TrimAnimationListener(this, 1));
                // The duration in ms equals the pixels to travel when expanding, or the current
                // height when collapsing. For example, with fullHeight 800, expanding from 200
                // takes 600 ms and collapsing from 800 takes 800 ms.
                anim.setDuration(expanded ? evaluatedValue : currentHeight);
                anim.start();
                anim.addListener(new IndexedAnimatorListener(9, this));
            }
        }
    }

    /**
     * Changes the passed spec in place, writing dpi and pixel size back into it, then pushes it to
     * the trim view.
     */
    public final void applyPhotoSpec(SpecificIDPhoto photo) {
        // A spec dpi of 0 keeps the previous working dpi.
        dpi = photo.dpi == 0 ? dpi : photo.dpi;
        int outWidth, outHeight;
        // The size-type bits are tested in order mm, inch, pixel, so a value with several bits set
        // uses the first match. For mm: 35 × 45 mm at 300 dpi gives 413 × 531 px after truncation.
        if ((photo.requiredSizeType & 8) == 8) {
            outWidth = (int) (photo.mmWidth / 25.4f * dpi);
            outHeight = (int) (photo.mmHeight / 25.4f * dpi);
        } else if ((photo.requiredSizeType & 2) == 2) {
            outWidth = (int) (photo.inchWidth * dpi);
            outHeight = (int) (photo.inchHeight * dpi);
        } else if ((photo.requiredSizeType & 4) == 4) {
            // A pixel-fixed spec keeps its pixels and gets mm values cut down to 0.1 mm. For
            // example, 413 px at 300 dpi is 34.96… mm, which becomes 34.9.
            BigDecimal widthBd = new BigDecimal((photo.pixelWidth * 1.0F / dpi * 25.4f));
            widthBd = widthBd.setScale(1, BigDecimal.ROUND_DOWN);
            float widthMm = Float.parseFloat(widthBd.toString());

            BigDecimal heightBd = new BigDecimal((photo.pixelHeight * 1.0F / dpi * 25.4f));
            heightBd = heightBd.setScale(1, BigDecimal.ROUND_DOWN);
            float heightMm = Float.parseFloat(heightBd.toString());

            photo.mmWidth = widthMm;
            photo.mmHeight = heightMm;
            outWidth = photo.pixelWidth;
            outHeight = photo.pixelHeight;
        } else {
            outWidth = photo.pixelWidth;
            outHeight = photo.pixelHeight;
        }
        // All three fields are written back, so a later call works from these values.
        photo.dpi = dpi;
        photo.pixelWidth = outWidth;
        photo.pixelHeight = outHeight;
        if (trimView != null) {
            trimView.setSpecificIDPhoto(photo);
        }
    }

    /**
     * The save runs on a new thread behind a loading dialog. The dialog and context are handed to
     * PhotoResultPoster for the result.
     */
    public final void savePhoto(FragmentContextWrapper context) {
        isSaving = true;
        LoadingDialog dialog = new LoadingDialog(context, 15);
        dialog.showDialog();
        // The trim view's current photo is passed as the photo to store.
        TrimStorageTask checkTask = new TrimStorageTask(context, trimView.getIDPhoto(),
                new PhotoResultPoster(this, dialog, context, 4));

        new Thread(checkTask).start();
    }

    @Override
    public final void onTouchReleased() {
    }

    /**
     * The label and reset button follow the value; 0 shows no reset button and removes the tilt
     * completely.
     */
    @Override
    public final void onValueChanged(int degree) {
        if (degree != 0) {
            angleLayout.setSelected(true);
            resetButton.setVisibility(View.VISIBLE);
        } else {
            angleLayout.setSelected(false);
            resetButton.setVisibility(View.GONE);
        }
        angleText.setText(unitText + " " + degree);
        // Only the change since the last value is applied. For example, moving from 10 to 15
        // rotates by 5.
        float delta = lastAngle == 0 ? degree : degree - lastAngle;
        if (trimView != null) {
            TrimIDPhoto idPhoto = trimView.idPhoto;
            // At 0, resetAngle is used rather than rotating back, so the matrix returns to its
            // untilted state.
            if (degree == 0) {
                if (idPhoto != null) {
                    idPhoto.resetAngle();
                    trimView.postInvalidate();
                }
            } else if (idPhoto != null) {
                RectF displayRect = idPhoto.imageRect;
                // Before the first tilt, the untilted display rect is saved in viewRect so a later
                // quarter turn back to 0 can restore it.
                if (idPhoto.rotateDegree == 0.0F) {
                    idPhoto.viewRect.set(displayRect);
                }
                if (delta != 0.0F) {
                    RectF frameRect = idPhoto.trimRect;
                    float centerX = frameRect.centerX();
                    float centerY = frameRect.centerY();
                    Matrix matrix = idPhoto.matrix;
                    matrix.postRotate(delta, centerX, centerY);
                    idPhoto.updateOutline();
                    // When the tilt leaves the frame partly uncovered, the image is scaled up
                    // about the frame centre by a factor computed from the total tilt, the frame,
                    // the mapped corners, rotation and hit region.
                    if (idPhoto.isCropOutOfBounds()) {
                        matrix.mapRect(idPhoto.mappedRect, idPhoto.cropRect);
                        float totalDegree = idPhoto.rotateDegree + delta;
                        float rotation = idPhoto.rotation;
                        Region region = idPhoto.hitRegion;
                        float scale = com.bumptech.glide.c_2.p(totalDegree, frameRect, idPhoto.mappedCorners, rotation, region);
                        matrix.postScale(scale, scale, frameRect.centerX(), frameRect.centerY());
                        idPhoto.updateOutline();
                    }
                    // The display rect and the stored tilt are updated only after any scale fix,
                    // so both describe the final matrix.
                    matrix.mapRect(displayRect, idPhoto.cropRect);
                    idPhoto.rotateDegree += delta;
                }
                trimView.postInvalidate();
            }
        }
        // Stored even when the photo is missing, so the next delta is measured from this value.
        lastAngle = degree;
    }

    /**
     * Resets only the seekbar, label and lastAngle; the photo's matrix is left as it is.
     */
    public final void resetRotation() {
        angleLayout.setSelected(false);
        angleLayout.setActivated(false);
        resetButton.setVisibility(View.GONE);
        String text = unitText + " 0";
        angleText.setText(text);
        rotateSeekbar.setValue(0);
        lastAngle = 0;
    }

    /**
     * The inflated root is cached and returned again until onDestroyView clears it.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_photo_trim, container, false);
        }
        return rootView;
    }

    /**
     * A working copy is tried at each lower dpi, and photo is replaced only when one fits. A dpi
     * not in dpiOptions, or already at 300, leaves everything unchanged with no save.
     */
    @Override
    public final void reduceDpiOnOom() {
        int initialSize = photo.dpi;
        int[] options = dpiOptions;
        int count = options.length;
        // The copy is built from photo's proto, so changing its sizes leaves photo as it is until
        // a lower dpi succeeds.
        SpecificIDPhoto temp = new SpecificIDPhoto(photo.toProto().getSpecific(), photo.toProto());
        // walk down from the current dpi and take the first lower one that fits in memory
        boolean maybeValid = false;
        // The flag is set after the check at the current dpi's index, so the current dpi itself is
        // never tried. For example, from 450 it tries 350, then 300.
        for (int i = count - 1; i > -1; i--) {
            int dpi_ = options[i];
            if (maybeValid) {
                boolean resize = true;
                int selectedOption = temp.requiredSizeType;
                Bitmap bitmap = trimView.getIDPhoto().bitmap;
                int w = temp.pixelWidth;
                int h = temp.pixelHeight;
                float prevMMw = temp.mmWidth;
                float prevMMh = temp.mmHeight;
                // Size types are matched by equality here, so a type with several bits set keeps
                // its pixel size.
                if (selectedOption == 8) {
                    w = (int) (prevMMw / 25.4f * dpi_);
                    h = (int) (prevMMh / 25.4f * dpi_);
                } else if (selectedOption == 2) {
                    float widthInch = temp.inchWidth;
                    float heightInch = temp.inchHeight;
                    h = (int) (heightInch * dpi_);
                    w = (int) (widthInch * dpi_);
                } else if (selectedOption == 4) {
                    // The pixel size is scaled by the ratio of old to new dpi. For example, 600 →
                    // 350 gives a ratio of 1.714, so 1200 px becomes 700.
                    float scale = temp.dpi * 1.0F / dpi_;
                    w = (int) (w / scale);
                    h = (int) (h / scale);
                }
                Bitmap scaledBitmap;
                ByteBuffer buffer;
                try {
                    // probe whether the target bitmap and a copy of the source fit in memory
                    scaledBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    buffer = ByteBuffer.allocate(bitmap.getWidth() * bitmap.getHeight() * 4);
                    scaledBitmap.recycle();
                    ((Buffer) buffer).clear();
                } catch (OutOfMemoryError e) {
                    Log.i("TrimFragment", "checkLowerDpi " + e.getMessage());
                    resize = false;
                }
                if (resize) {
                    temp.pixelWidth = w;
                    temp.pixelHeight = h;

                    // The mm values are kept from the copy, cut down to 0.1 mm, and not recomputed
                    // from the new dpi.
                    BigDecimal widthBd = new BigDecimal(String.valueOf(prevMMw));
                    widthBd = widthBd.setScale(1, BigDecimal.ROUND_DOWN);
                    float widthMm = Float.parseFloat(widthBd.toString());
                    temp.mmWidth = widthMm;

                    BigDecimal heightBd = new BigDecimal(String.valueOf(prevMMh));
                    heightBd = heightBd.setScale(1, BigDecimal.ROUND_DOWN);
                    float heightMm = Float.parseFloat(heightBd.toString());
                    temp.mmHeight = heightMm;
                    temp.dpi = dpi_;
                }

                if (resize) {
                    // On success the copy becomes the chosen spec, the tilt is cleared and the
                    // save starts again at once.
                    photo = temp;
                    TrimIDPhoto idPhoto = trimView.idPhoto;
                    if (idPhoto != null) {
                        idPhoto.photo = temp;
                        idPhoto.rotateDegree = 0.0F;
                    }
                    trimView.postInvalidate();
                    Context ctx = getContext();
                    if (ctx != null) {
                        savePhoto((FragmentContextWrapper) ctx);
                    }
                    return;

                }
            }
            // Finding the current dpi makes every later, lower option a candidate.
            if (initialSize == dpi_) {
                maybeValid = true;
            }
        }
    }
}
