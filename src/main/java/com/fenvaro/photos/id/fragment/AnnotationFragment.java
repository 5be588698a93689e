/*
 * Screen where the user adds a text label to an ID photo and saves the result. The photo comes
 * from the fragment arguments: either an image Uri, decoded on a plain thread, or an IDPhotoItem
 * handed straight to the annotation view. A decoded bitmap reaches onDecodeImageEvent through
 * EventBus on the main thread. Typing updates the label on the view. The output size is kept in
 * idPhoto, which is built lazily from the view's work rectangle or from protobuf messages in
 * onPbMessage. Saving runs IdPhotoTask on a new thread behind a loading dialog. Above 300 dpi a
 * memory check runs first, and reduceDpiOnOom can step down to a smaller size.
 */
package com.fenvaro.photos.id.fragment;

import app.tasks.DecodeImageRunnable;

import feedback.ui.BaseEditorFragment;

import app.photo.ui.AnnotationBackPressHandler;

import ui.LoadingDialog;

import app.language.picker.IdPhotoSaveListener;

import app.language.picker.MemoryCheckSaver;

import app.language.picker.LeavePrompt;

import androidx.appcompat.app.AlertDialog;

import app.photo.IdPhotoTask;

import app.photo.PhotoConfig;

import app.util2.AdPeriodUtils;

import app.idphoto.callbacks.AnnotationClickListener;

import app.idphoto.callbacks.PhotoResultPoster;

import media.gl.GlThread;

import listeners.DecodePbFileListener;

import events.DecodeImageEvent;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.IxreTroPb$AnnotationSavePb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$ChangeBgSavePb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$SpecificSavePb;
import com.fenvaro.photos.id.common.widgets.AnnotationIDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoAnnotationView;
import com.google.protobuf.MessageLite;

import java.nio.ByteBuffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public class AnnotationFragment extends BaseEditorFragment implements TextWatcher, View.OnClickListener, DecodePbFileListener, IdPhotoSaveListener {

    public static final int DEFAULT_FLAG = 0;
    public FrameLayout containerLayout;
    public InputMethodManager inputMethodManager;
    public AppCompatEditText editText;
    public AppCompatImageView clearButton;
    public IDPhotoAnnotationView annotationView;
    public String defaultText;
    public View rootView;
    public GlThread resultTracker;
    /**
     * Default output dpi, replaced in onCreate by the configured size and in reduceDpiOnOom by the
     * size that fit.
     */
    public int dpi = 300;
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    public SpecificIDPhoto idPhoto;
    public IDPhotoItem photoItem;
    /**
     * Set in onPbMessage when the output size comes from a saved result rather than a photo item.
     * It makes isProUnlocked ask before leaving.
     */
    public boolean showSaveDialog = false;
    public final Runnable saveCallback =
            this::navigateUp;
    public LeavePrompt memoryCheckSaver;

    public final AnnotationBackPressHandler backPressCallback =
            new AnnotationBackPressHandler(this);

    @Override
    public final boolean isProUnlocked(FragmentContextWrapper activity) {
        // The positive button saves through onEditorReady. The return value tells the caller
        // whether the dialog took over.
        if (showSaveDialog)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.dialog_save_message);
            builder.setPositiveButton(R.string.dialog_exit, (dialog, which) -> onEditorReady(activity));
            builder.setNegativeButton(R.string.dialog_cancel, null);
            builder.create().show();
        }
        return showSaveDialog;
    }

    @Override
    public final int getRequestTypeId() {
        return R.id.annotation_fragment_container_view;
    }

    @Override
    public final int getCurrentSize() {
        // Before any output size has been built, the configured size stands in.
        return idPhoto != null ? idPhoto.dpi : PhotoConfig.getInstance().size;
    }

    @Override
    public final void setSizeOption(int option) {
        // The size is built from the view's work rectangle first, so that adjustPhotoSize always
        // has an object to change.
        if (idPhoto == null) initPhotoFromView();
        BaseEditorFragment.adjustPhotoSize(idPhoto, option);
    }

    @Override
    public final void onUpgradeClicked() {
        // Saving waits while the question whether to leave shows.
        if (memoryCheckSaver.isShowing()) return;
        super.onUpgradeClicked();
    }

    // Tries the size options that come before the current one in the list and saves with the first that fits in memory.
    @Override
    public final void reduceDpiOnOom() {
        int currentDpi = idPhoto.dpi;
        int[] outputs = getSizeOptions();
        int size = outputs.length;
        // Changes go into a copy, so idPhoto keeps its old values unless a smaller size passes the
        // memory probe.
        SpecificIDPhoto idPhotoToSave = new SpecificIDPhoto(idPhoto);
        boolean passedCurrent = false;
        // The scan runs from the last entry down to index 0. passedCurrent turns true only after
        // the entry equal to the current dpi, so only entries before it are tried. With options
        // [a, b, c] and current c, b is tried first, then a. If the current dpi is not in the
        // list, or nothing fits, the method returns without saving.
        for (int index = size - 1; index > -1; index--) {
            int size2 = outputs[index];
            if (passedCurrent) {
                Bitmap bitmap1 = annotationView.getIDPhoto().portrait;
                // Pixels scale by the ratio of the dpis. At 600 dpi and 1200 px wide, a 300 dpi
                // option gives a rate of 2.0 and a width of 600 px.
                float dpi_change_rate = idPhotoToSave.dpi * 1.0F / size2;
                int width_px = (int) (idPhotoToSave.pixelWidth / dpi_change_rate);
                int height_px = (int) (idPhotoToSave.pixelHeight / dpi_change_rate);
                boolean is_memory_allowed = false;
                try {
                    // Probe allocation: a bitmap of the target size plus a buffer the size of the
                    // current portrait. Both are freed at once, and the save only goes ahead if
                    // neither threw OutOfMemoryError.
                    Bitmap newBitmap = Bitmap.createBitmap(width_px, height_px, Bitmap.Config.ARGB_8888);
                    ByteBuffer buf = ByteBuffer.allocate(bitmap1.getWidth() * bitmap1.getHeight() * 4);
                    newBitmap.recycle();
                    buf.clear();
                    is_memory_allowed = true;
                } catch (OutOfMemoryError e) {
                    Log.i("AnnotationFragment", "checkLowerDpi " + e.getMessage());
                }
                // On success the copy takes the new dpi and pixel size, and the dpi field follows
                // so later sizes built by createPhotoSize use it.
                if (is_memory_allowed) {
                    idPhotoToSave.dpi = size2;
                    idPhotoToSave.pixelWidth = width_px;
                    idPhotoToSave.pixelHeight = height_px;
                    dpi = size2;
                }
                if (is_memory_allowed) {
                    idPhoto = idPhotoToSave;
                    Context context = getContext();
                    if (context != null) {
                        // The Hilt fragment context is cast to the wrapper type that startSave
                        // expects.
                        startSave((FragmentContextWrapper) context);
                    }
                    return;
                }
            }
            if (currentDpi == size2) passedCurrent = true;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        Runnable callback = saveCallback;
        Context hostActivity = context;
        memoryCheckSaver = new LeavePrompt(hostActivity, callback);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Registered with this fragment as lifecycle owner, so the callback is dropped when
            // the fragment is destroyed.
            activity.getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        }
    }

    @Override
    public final void onCreate(Bundle bundle1) {
        super.onCreate(bundle1);
        dpi = PhotoConfig.getInstance().size;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The inflated view is kept until onDestroyView clears it, so a later call inflates
        // afresh.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_annotation, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (containerLayout != null) {
            AdPeriodUtils.destroyBanner(R.id.annotation_fragment_container_view, this, containerLayout);
        }
        if (annotationView != null) {
            AnnotationIDPhoto annotationIDPhoto = annotationView.idPhoto;
            if (annotationIDPhoto != null) {
                Bitmap bitmap = annotationIDPhoto.portrait;
                // The portrait is recycled only once, and the references are dropped so the bitmap
                // memory is not kept past the view.
                if (bitmap != null && !bitmap.isRecycled()) {
                    annotationIDPhoto.portrait.recycle();
                    annotationIDPhoto.portrait = null;
                }
                annotationView.idPhoto = null;
            }
            annotationView = null;
        }
        rootView = null;
        // Disabled so that back presses are not caught while the fragment has no view.
        backPressCallback.setEnabled(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Created in onViewCreated and kept across view recreations, so it is released only here,
        // with the EventBus registration.
        resultTracker.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (editText != null && inputMethodManager != null && inputMethodManager.isActive(editText)) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (editText != null && editText.getVisibility() == View.VISIBLE) {
            // The soft keyboard is reopened only for a visible edit field that does not already
            // hold it. onPause hides it again.
            if (editText != null && inputMethodManager != null && !inputMethodManager.isActive(editText)) {
                editText.requestFocus();
                inputMethodManager.showSoftInput(editText, 1);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Created once per fragment instance, not per view, because onDestroy is what releases it.
        if (resultTracker == null) {
            resultTracker = new GlThread();
        }
        backPressCallback.setEnabled(true);
        containerLayout = view.findViewById(R.id.container);
        AdPeriodUtils.createBanner(R.id.annotation_fragment_container_view, this, containerLayout);

        // The wiring below runs only while no annotation view is bound. onDestroyView clears that
        // field, so a recreated view is wired again.
        if (annotationView != null) return;

        ((Toolbar) view.findViewById(R.id.toolbar)).setNavigationOnClickListener(new AnnotationClickListener(this, 0));
        view.findViewById(R.id.save_text).setOnClickListener(this);
        annotationView = view.findViewById(R.id.annotation_view);
        annotationView.setOnClickListener(new AnnotationClickListener(this, 1));
        annotationView.setDecodePbFileListener(this);

        // Guarded so that a view recreated on the same instance does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle bundle1 = getArguments();
        if (bundle1 != null) {
            Uri imageUri = bundle1.getParcelable("imageUri");
            photoItem = bundle1.getParcelable("idPhotoItem");
            Context context = getActivity();
            // A single space is the default text when no activity is attached. In that case
            // neither image source is loaded.
            defaultText = " ";
            if (context != null) {
                defaultText = context.getString(R.string.annotation_default_text);
                annotationView.setDefaultText(defaultText);
                // A Uri takes priority over a photo item. The Uri is decoded off the main thread
                // because reading a content stream can block.
                if (imageUri != null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    new Thread(new DecodeImageRunnable(imageUri, contentResolver)).start();
                } else if (photoItem != null) {
                    annotationView.setPhotoItem(photoItem);
                }
            }
        }

        editText = view.findViewById(R.id.annotation_text);
        // The listener is attached after the view is set up, so text restored later by onPbMessage
        // also goes through onTextChanged.
        editText.addTextChangedListener(this);
        clearButton = view.findViewById(R.id.clear_text);
        clearButton.setOnClickListener(new AnnotationClickListener(this, 2));
    }

    @Override
    public final void onEditorReady(FragmentContextWrapper activity) {
        if (idPhoto == null) {
            initPhotoFromView();
        }
        int currentDpi = idPhoto.dpi;
        // Only photos above 300 dpi are checked. The need is estimated as 4 bytes per ARGB pixel,
        // so 2400 x 3000 px gives 28,800,000 bytes. With no memory info the available memory
        // counts as 0, so any such photo brings up the prompt.
        if (currentDpi > 300) {
            int requiredBytes = idPhoto.pixelWidth * idPhoto.pixelHeight * 4;
            ActivityManager.MemoryInfo memoryInfo = getAvailableMemory();
            if (requiredBytes > (memoryInfo != null ? memoryInfo.availMem : 0L)) {
                Log.i("AnnotationFragment", "OutOfMemoryError when save id photo");
                MemoryCheckSaver css = new MemoryCheckSaver(activity, currentDpi);
                // This fragment gets the prompt's choices through its IdPhotoSaveListener methods:
                // onContinueSave to save anyway, or reduceDpiOnOom to try a smaller size.
                css.listener = this;
                css.show();
                return;
            }
        }
        startSave(activity);
    }

    public final void createPhotoSize(int width, int height) {
        // The dpi field is used, so a size chosen in reduceDpiOnOom carries over to photos built
        // later.
        int dpi = this.dpi;
        SpecificIDPhoto iDPhotoSize;
        iDPhotoSize = new SpecificIDPhoto("Annotation", 4);
        iDPhotoSize.categoryKey = "Annotation";
        iDPhotoSize.dpi = dpi;
        iDPhotoSize.titleRes = R.string.no_layout;
        iDPhotoSize.pixelWidth = width;
        iDPhotoSize.pixelHeight = height;
        BaseEditorFragment.adjustPhotoSize(iDPhotoSize, dpi);
        idPhoto = iDPhotoSize;
    }

    public final void initPhotoFromView() {
        AnnotationIDPhoto iDPhoto = annotationView.getIDPhoto();
        // Float dimensions of the work rectangle are truncated to whole pixels.
        createPhotoSize((int) iDPhoto.workRect.width(), (int) iDPhoto.workRect.height());
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.save_text) {
            onUpgradeClicked();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDecodeImageEvent(DecodeImageEvent decodeImageEvent) {
        IDPhotoAnnotationView iDPhotoAnnotationView = annotationView;
        // Events that arrive after the view is destroyed are dropped.
        if (iDPhotoAnnotationView == null) return;
        Bitmap portrait = decodeImageEvent.bitmap;

        AnnotationIDPhoto idPhoto = iDPhotoAnnotationView.idPhoto;
        if (idPhoto != null) {
            idPhoto.setPortrait(portrait, true);
        }
        // A relayout lets the view size itself to the new bitmap.
        iDPhotoAnnotationView.requestLayout();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (annotationView != null) {
            // Empty text brings back the default label. INVISIBLE hides the clear button but keeps
            // its space, so the row does not shift.
            if (charSequence == null || charSequence.length() <= 0) {
                annotationView.setDefaultText(defaultText);
                clearButton.setVisibility(View.INVISIBLE);
                return;
            }
            clearButton.setVisibility(View.VISIBLE);
            IDPhotoAnnotationView iDPhotoAnnotationView = annotationView;
            String text = charSequence.toString();
            AnnotationIDPhoto annotationIDPhoto = iDPhotoAnnotationView.idPhoto;
            if (annotationIDPhoto != null) {
                Paint paint = annotationIDPhoto.textPaint;
                // The label is redrawn in the photo's dark colour and fitted to the new text
                // before the view is invalidated.
                paint.setColor(annotationIDPhoto.darkColor);
                annotationIDPhoto.fitLabel(text);
            }
            iDPhotoAnnotationView.postInvalidate();
        }
    }

    public final void startSave(FragmentContextWrapper activity) {
        LoadingDialog loadingDialog = new LoadingDialog(activity, 15);
        // The dialog is shown before the worker starts and is handed to PhotoResultPoster together
        // with the task's result.
        loadingDialog.showDialog();
        if (idPhoto == null) {
            // The output size is built from the view if nothing else has set it. IdPhotoTask
            // always gets a size.
            initPhotoFromView();
        }
        new Thread(new IdPhotoTask(activity, annotationView.getIDPhoto(), idPhoto, new PhotoResultPoster(this, loadingDialog, activity, 0), resultTracker)).start();
    }

    @Override
    public final void onContinueSave() {
        Context context = getContext();
        if (context != null) {
            startSave((FragmentContextWrapper) context);
        }
    }

    @Override
    public final void onStoragePermissionGranted() {
        // Once storage permission is granted, the same save path runs again as for the save
        // button.
        onUpgradeClicked();
    }

    @Override
    public final void onPbMessage(MessageLite message) {
        // Restores the output size and text from saved protobuf state. Message types other than
        // these three are ignored.
        if (message instanceof IxreTroPb$SpecificSavePb) {
            IxreTroPb$SpecificSavePb specificSave = (IxreTroPb$SpecificSavePb) message;
            idPhoto = new SpecificIDPhoto(specificSave.getSpecific().getSpecific(), specificSave.getSpecific());
        }
        else if (message instanceof IxreTroPb$AnnotationSavePb) {
            IxreTroPb$AnnotationSavePb pb = (IxreTroPb$AnnotationSavePb) message;
            // With a photo item, its dpiX and pixel size set the output size. Otherwise the saved
            // result's dimensions are used, and leaving then needs confirmation.
            if (photoItem != null) {
                idPhoto = new SpecificIDPhoto("Annotation", 4);
                idPhoto.titleRes = R.string.no_layout;
                idPhoto.categoryKey = "Annotation";
                idPhoto.dpi = photoItem.dpiX;
                idPhoto.pixelWidth = photoItem.widthPx;
                idPhoto.pixelHeight = photoItem.heightPx;
                BaseEditorFragment.adjustPhotoSize(idPhoto, photoItem.dpiX);
            }
            else {
                showSaveDialog = true;
                createPhotoSize(pb.getResult().getWidth(), pb.getResult().getHeight());
            }
            // Text is restored only when the saved label was not the default. The cursor goes to
            // the end of the text.
            if (!pb.getIsDefault()) {
                String string = pb.getText();
                if (string != null) {
                    editText.setText(string);
                    editText.setSelection(string.length());
                }
            }
        }
        else if (message instanceof IxreTroPb$ChangeBgSavePb) {
            IxreTroPb$ChangeBgSavePb changeBgSave = (IxreTroPb$ChangeBgSavePb) message;
            if (photoItem != null) {
                idPhoto = new SpecificIDPhoto("ChangeBackground", 4);
                idPhoto.titleRes = R.string.no_layout;
                idPhoto.categoryKey = "ChangeBackground";
                idPhoto.dpi = photoItem.dpiX;
                idPhoto.pixelWidth = photoItem.widthPx;
                idPhoto.pixelHeight = photoItem.heightPx;
                BaseEditorFragment.adjustPhotoSize(idPhoto, photoItem.dpiX);
            }
            else {
                showSaveDialog = true;
                createPhotoSize(changeBgSave.getResult().getWidth(), changeBgSave.getResult().getHeight());
            }
            // The text is restored only if the saved change-background result carried an
            // annotation that was not the default.
            if (changeBgSave.getContainAnnotation() && !changeBgSave.getAnnotationDefault()) {
                String string2 = changeBgSave.getAnnotationText();
                if (string2 != null) {
                    editText.setText(string2);
                    editText.setSelection(string2.length());
                }
            }
        }
    }
}
