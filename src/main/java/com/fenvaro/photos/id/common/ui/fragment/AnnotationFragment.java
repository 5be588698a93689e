/*
 * Hosts the screen where the user types a caption onto an ID photo drawn by IDPhotoAnnotationView,
 * then saves the result at a chosen DPI. onViewCreated wires the toolbar, editor, text field and
 * EventBus, then loads the picture from an image Uri on a background thread or straight from an
 * IDPhotoItem argument. Each keystroke is pushed into the editor's AnnotationIDPhoto, and protobuf
 * messages reported by the editor restore the output spec and any saved caption. Saving builds
 * specificPhoto lazily from the editor's bounds, checks memory above 300 DPI, and runs
 * SavePhotoTask on a worker thread, with checkLowerDpi retrying at lower DPI steps.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.g_2;
import androidx.appcompat.app.k_2;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.c_2;
import androidx.appcompat.widget.j_2;
import androidx.fragment.app.i0_2;

import com.fenvaro.lib.cameracompat.BannerAdHelper;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.IxreTroPb;
import com.fenvaro.photos.id.common.widgets.AnnotationIDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoAnnotationView;
import com.google.protobuf.GeneratedMessageLite;

import d8.AnnotationCallbacks;

import e5.PhotoProcessor;

import i7.PbMessageListener;

import idphoto.passport.portrait.pro.R;

import java.nio.ByteBuffer;

import l2.LoadingDialog;

import m7.PhotoConfig;
import m7.PhotoResultCallback;
import m7.SavePhotoTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import r7.BaseIdPhotoFragment;

import s7.DecodeImageEvent;

import v7.AnnotationClickListener;
import v7.DraftSaveClickListener;
import v7.SaveCompleteCallback;

import y6.DismissClickListener;

/**
 * The fragment is itself the input's text watcher, the toolbar menu listener, the editor's
 * protobuf listener and the target of the annotation save callbacks, so all of those paths end in
 * the methods below.
 */
public class AnnotationFragment extends BaseIdPhotoFragment implements TextWatcher, Toolbar.OnMenuItemClickListener, PbMessageListener, AnnotationCallbacks {
   /**
    * Created in onAttach with saveCallback; handleSave consults it before falling through to the
    * base save flow.
    */
   public c_2 saveDialog;
   public View rootView;
   public AppCompatEditText inputEditText;
   public AppCompatImageView clearInputButton;
   public IDPhotoAnnotationView annotationEditorView;
   public InputMethodManager inputMethodManager;
   public FrameLayout bannerAdLayout;
   /**
    * Starts at 300, but onCreate replaces it with PhotoConfig's default; checkLowerDpi lowers it
    * after a successful trial allocation, and createAnnotationPhoto copies it into each spec it
    * builds.
    */
   public int targetDpi = 300;
   /**
    * Output spec used by every save path; it stays null until onPbMessage, onDpiSelected or a save
    * builds it, so callers run initPhotoFromView first when it is missing.
    */
   public SpecificIDPhoto specificPhoto;
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   public final PhotoResultCallback saveCallback = new PhotoResultCallback(this);
   public PhotoProcessor photoProcessor;
   public String defaultText;
   /**
    * Set only by onPbMessage when no IDPhotoItem argument was given; confirmDraftSave uses it to
    * decide whether to prompt.
    */
   public boolean hasUnsavedDraft = false;
   public IDPhotoItem idPhotoItem;
   public static final int DEFAULT_FLAG = 0;
   /**
    * Built once per instance; checkLowerDpi scans it from the last index toward the first.
    */
   public final int[] dpiSteps = computeDpiSteps();
   private static final String TAG = "AnnotationFragment";
   /**
    * Registered with the activity's back dispatcher in onAttach, then given b(true) in
    * onViewCreated and b(false) in onDestroyView.
    */
   public final i0_2 backPressedCallback = new i0_2(3, this, true);

   @Override
   public final int getContentId() {
      return R.id.annotation_fragment;
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Kept for onPause and onResume, which hide and show the keyboard for the input field.
      this.inputMethodManager = (InputMethodManager)context.getSystemService("input_method");
      this.saveDialog = new c_2(context, this.saveCallback);
      ComponentActivity activity = getActivity();
      if (activity != null) {
         // Passing the fragment as LifecycleOwner lets the dispatcher remove the callback once the
         // fragment's lifecycle is destroyed.
         activity.getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      PhotoConfig config = PhotoConfig.getInstance();
      // Runs before any view exists, so specs built later start at the configured default rather
      // than 300.
      this.targetDpi = config.defaultDpi;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflates only when no view is held; onDestroyView clears rootView, so a recreated view is
      // inflated fresh.
      if (this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.fragment_annotation_layout, container, false);
      }

      return this.rootView;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      if (this.bannerAdLayout != null) {
         BannerAdHelper.destroyBannerAd(this, this.bannerAdLayout);
      }

      IDPhotoAnnotationView editorView = this.annotationEditorView;
      if (editorView != null) {
         // Free the edited photo's bitmap along with the view
         AnnotationIDPhoto annotationPhoto = editorView.annotationPhoto;
         if (annotationPhoto != null) {
            Bitmap bitmap = annotationPhoto.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
               annotationPhoto.bitmap.recycle();
               annotationPhoto.bitmap = null;
            }
            editorView.annotationPhoto = null;
         }
         // With the editor nulled, onTextChanged and onDecodeImageEvent become no-ops, and the
         // setup block in onViewCreated runs again for the next view.
         this.annotationEditorView = null;
      }

      this.rootView = null;
      this.backPressedCallback.b(false);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // The processor and the EventBus registration both come from onViewCreated but are torn down
      // only here, at fragment destruction, not per view.
      this.photoProcessor.release();
      EventBus.getDefault().unregister(this);
   }

   @Override
   public final void onPause() {
      super.onPause();
      // Hides the keyboard only when the input currently owns it, using the field's window token.
      if (this.inputEditText != null && this.inputMethodManager != null && this.inputMethodManager.isActive(this.inputEditText)) {
         this.inputMethodManager.hideSoftInputFromWindow(this.inputEditText.getWindowToken(), 0);
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      // Reopens the keyboard on return when the input is visible and not already active; flag 1 is
      // SHOW_IMPLICIT.
      if (this.inputEditText != null && this.inputEditText.getVisibility() == View.VISIBLE && this.inputEditText != null && this.inputMethodManager != null && !this.inputMethodManager.isActive(this.inputEditText)) {
         this.inputEditText.requestFocus();
         this.inputMethodManager.showSoftInput(this.inputEditText, 1);
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Created once per instance and kept across view recreations, since onDestroyView does not
      // release it.
      if (this.photoProcessor == null) {
         this.photoProcessor = new PhotoProcessor();
      }
      this.backPressedCallback.b(true);
      // Wiring runs only for a fresh editor: the first view, or one created after onDestroyView
      // cleared the field.
      if (this.annotationEditorView == null) {
         Toolbar toolbar = (Toolbar)view.findViewById(R.id.annotation_toolbar);
         // The same listener class serves the navigation icon, the editor and the clear button,
         // told apart by the second argument 0, 1 or 2.
         toolbar.setNavigationOnClickListener(new AnnotationClickListener(this, 0));
         toolbar.setOnMenuItemClickListener(this);
         this.annotationEditorView = (IDPhotoAnnotationView)view.findViewById(R.id.annotation_editor_view);
         this.annotationEditorView.setOnClickListener(new AnnotationClickListener(this, 1));
         // The editor reports decoded protobuf messages back through onPbMessage.
         this.annotationEditorView.setDecodePbFileListener(this);
         // Guarded because onViewCreated runs again for each recreated view while the registration
         // lasts until onDestroy.
         if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
         }
         Bundle bundle = getArguments();
         if (bundle != null) {
            Uri imageUri = (Uri)bundle.getParcelable("imageUri");
            IDPhotoItem idPhoto = (IDPhotoItem)bundle.getParcelable("idPhotoItem");
            this.idPhotoItem = idPhoto;
            Context context = getActivity();
            if (context != null) {
               // Placeholder shown while the input is empty; onTextChanged restores it whenever
               // the field is cleared.
               this.defaultText = context.getString(R.string.fenvaro_type_something);
               this.annotationEditorView.setDefaultText(this.defaultText);
               // An image Uri takes priority over an IDPhotoItem when both are present; the Uri is
               // handed with the ContentResolver to a new thread instead of being handled on the
               // main thread.
               if (imageUri != null) {
                  ContentResolver resolver = context.getContentResolver();
                  (new Thread(new j_2(imageUri, resolver, 14))).start();
               } else if (idPhoto != null) {
                  this.annotationEditorView.setPhotoItem(idPhoto);
               }
            } else {
               // Without an activity the placeholder falls back to a single space and no photo is
               // loaded.
               this.defaultText = " ";
            }
         }

         this.inputEditText = (AppCompatEditText)view.findViewById(R.id.annotation_input);
         this.inputEditText.addTextChangedListener(this);
         this.clearInputButton = (AppCompatImageView)view.findViewById(R.id.annotation_clear_input);
         this.clearInputButton.setOnClickListener(new AnnotationClickListener(this, 2));
         this.bannerAdLayout = (FrameLayout)view.findViewById(R.id.banner_ad_layout);
         BannerAdHelper.loadBannerAd(this, this.bannerAdLayout);
      }
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      // Ignored once the view is gone, since annotationEditorView is null then.
      if (this.annotationEditorView != null) {
         if (s != null && s.length() > 0) {
            this.clearInputButton.setVisibility(View.VISIBLE);
            IDPhotoAnnotationView editorView = this.annotationEditorView;
            String text = s.toString();
            AnnotationIDPhoto annotationPhoto = editorView.annotationPhoto;
            if (annotationPhoto != null) {
               // Paint colour is reset to the photo's textColor before updateText receives the
               // typed string.
               annotationPhoto.textPaint.setColor(annotationPhoto.textColor);
               annotationPhoto.updateText(text);
            }
            // postInvalidate schedules a redraw and, unlike invalidate, may be called off the UI
            // thread.
            editorView.postInvalidate();
         } else {
            // Null or empty text swaps back to the placeholder; INVISIBLE hides the clear button
            // but keeps its layout space.
            this.annotationEditorView.setDefaultText(this.defaultText);
            this.clearInputButton.setVisibility(View.INVISIBLE);
         }

      }
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void afterTextChanged(Editable s) {
   }

   @Override
   public final void onSaveClicked() {
      this.handleSave();
   }

   @Override
   public final void handleSave() {
      // onSaveClicked and the toolbar save item both arrive here; when saveDialog.b() returns true
      // the base flow is skipped.
      if (!this.saveDialog.b()) {
         super.handleSave();
      }
   }

   @Override
   public final void onDpiSelected(int dpi) {
      // Builds a spec from the editor's bounds first, so the new DPI is applied to an existing
      // object.
      if (this.specificPhoto == null) {
         this.initPhotoFromView();
      }

      BaseIdPhotoFragment.setPhotoSpec(dpi, this.specificPhoto);
   }

   @Override
   public final void onSaveConfirmed() {
      Context context = getContext();
      if (context != null) {
         this.savePhotoInBackground(context);
      }
   }

   @Override
   public final boolean confirmDraftSave(Context context) {
      // Only a draft restored without an IDPhotoItem prompts; OK hands the context to
      // DraftSaveClickListener and Cancel uses DismissClickListener.
      if (this.hasUnsavedDraft) {
         k_2 builder = new k_2(context);
         g_2 params = (g_2)builder.l;
         params.f = params.a.getText(R.string.ixreTro_draft_save_tips);
         builder.f(R.string.ok, new DraftSaveClickListener(this, context, 0));
         builder.e(R.string.cancel, new DismissClickListener(1));
         builder.a().show();
      }

      // Returns the same flag, so true means a prompt is now showing.
      return this.hasUnsavedDraft;
   }

   @Override
   public final void checkMemoryAndSave(Context context) {
      int dpi;
      if (this.specificPhoto == null) {
         this.initPhotoFromView();
      }

      dpi = this.specificPhoto.dpi;
      boolean isFullHd = false;
      // Above 300 DPI, check that the output bitmap fits in the available memory
      if (dpi > 300) {
         // ARGB_8888 output needs four bytes per pixel: a 1200 x 1600 spec needs 1200*1600*4 =
         // 7,680,000 bytes.
         int needMemory = this.specificPhoto.width * this.specificPhoto.height * 4;

         // If memory info is unavailable, availableMem stays 0 and any non-empty photo counts as
         // too large.
         ActivityManager.MemoryInfo memInfo = this.queryMemoryInfo();
         long availableMem = 0L;
         if (memInfo != null) {
            availableMem = memInfo.availMem;
         }

         if (needMemory > availableMem) {
            isFullHd = true;
         }

         if (isFullHd) {
            Log.i(TAG, "OutOfMemoryError when save id photo");
         }
      }

      // When too large, a c_2 dialog built from the DPI is shown with this fragment set on its m
      // field; otherwise the save starts at once with the current spec.
      if (isFullHd) {
         c_2 dialog = new c_2(context, dpi);
         dialog.m = this;
         dialog.c();
      } else {
         this.savePhotoInBackground(context);
      }
   }

   public final void savePhotoInBackground(Context context) {
      // The loading dialog is shown before the spec and task are prepared and is passed into
      // SaveCompleteCallback together with the context.
      LoadingDialog dialog = new LoadingDialog(context);
      dialog.show();
      if (this.specificPhoto == null) {
         this.initPhotoFromView();
      }

      AnnotationIDPhoto annotationPhoto = this.annotationEditorView.getIDPhoto();
      // The task receives the editor's current photo, the spec and the shared processor, and runs
      // on a new thread so the UI thread is not blocked.
      SavePhotoTask savePhotoTask = new SavePhotoTask(context, annotationPhoto, this.specificPhoto, new SaveCompleteCallback(this, dialog, context, 0), this.photoProcessor);
      Thread thread = new Thread(savePhotoTask);
      thread.start();
   }

   public final void initPhotoFromView() {
      // The editor photo's bounds, truncated to whole pixels, become the output size at targetDpi.
      AnnotationIDPhoto annotationPhoto = this.annotationEditorView.getIDPhoto();
      this.createAnnotationPhoto((int)annotationPhoto.bounds.width(), (int)annotationPhoto.bounds.height());
   }

   public final void createAnnotationPhoto(int widthPx, int heightPx) {
      // Type and title mark the spec as an annotation edit; setPhotoSpec applies the DPI to the
      // finished spec before it is stored.
      SpecificIDPhoto photo = new SpecificIDPhoto("Annotation", 4);
      photo.type = "Annotation";
      photo.dpi = this.targetDpi;
      photo.titleRes = R.string.ixreTro_photo_edit;
      photo.width = widthPx;
      photo.height = heightPx;
      BaseIdPhotoFragment.setPhotoSpec(photo.dpi, photo);
      this.specificPhoto = photo;
   }

   @Override
   public final int getCurrentDpi() {
      // Falls back to the base class value until a spec exists.
      return this.specificPhoto != null ? this.specificPhoto.dpi : super.getCurrentDpi();
   }

   @Override
   public final void checkLowerDpi() {
      // Works on a copy, so specificPhoto is replaced only when a lower step passes; if currentDpi
      // is not in dpiSteps or every step fails, nothing is saved.
      int currentDpi = this.specificPhoto.dpi;
      SpecificIDPhoto photo = new SpecificIDPhoto(this.specificPhoto);
      int length = this.dpiSteps.length;
      boolean dpiFound = false;

      // Going down from the current DPI, save with the first lower step whose buffers can be allocated
      for(int i = length-1; i > -1; --i) {
         int dpi = this.dpiSteps[i];
         // dpiFound turns true only after the step equal to currentDpi has been visited, so trials
         // start at the index just before it.
         if (dpiFound) {
            boolean oom = false;
            AnnotationIDPhoto idPhoto = this.annotationEditorView.getIDPhoto();
            // Scale is current DPI over candidate DPI: at 600 dpi trying 300 gives 2.0, so a 1200
            // x 1600 spec is tested as 600 x 800.
            float scale = (float)photo.dpi * 1.0F / (float)dpi;
            int newWidth = (int)((float)photo.width / scale);
            int newHeight = (int)((float)photo.height / scale);

            try {
               // Trial allocation of a bitmap at the reduced size plus a buffer sized to the
               // editor bitmap at four bytes per pixel, both released at once; an OutOfMemoryError
               // marks the step as failing and the loop moves to the next lower index.
               Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
               ByteBuffer buffer = ByteBuffer.allocate(idPhoto.bitmap.getWidth() * idPhoto.bitmap.getHeight() * 4);
               bitmap.recycle();
               buffer.clear();
            } catch (OutOfMemoryError error) {
               oom = true;
               Log.i(TAG, "checkLowerDpi " + error.getMessage());
            }

            if (!oom) {
               // Only dpi changes on success; the copy's width and height keep their original
               // pixel values.
               photo.dpi = dpi;
               this.targetDpi = dpi;
            }

            if (!oom) {
               this.specificPhoto = photo;
               Context context = this.getContext();
               if (context != null) {
                  this.savePhotoInBackground(context);
               }
               break;
            }
         }

         if (currentDpi == dpi) {
            dpiFound = true;
         }
      }
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      // Only the save item is handled; returning false reports the click as not consumed.
      if (item.getItemId() == R.id.key_id_photos_save) {
         this.handleSave();
      }

      return false;
   }

   @Override
   public final void onPbMessage(GeneratedMessageLite pb) {
      // SpecificSavePb carries a complete spec and replaces specificPhoto directly, leaving the
      // input text and draft flag untouched.
      if (pb instanceof IxreTroPb.SpecificSavePb) {
         IxreTroPb.SpecificSavePb target = (IxreTroPb.SpecificSavePb)pb;
         specificPhoto = new SpecificIDPhoto(target.getSpecific().getSpecific(), target.getSpecific());
      } else {
         SpecificIDPhoto photo;
         if (pb instanceof IxreTroPb.AnnotationSavePb) {
            IxreTroPb.AnnotationSavePb target = (IxreTroPb.AnnotationSavePb)pb;
            // With an IDPhotoItem argument the spec copies its dpi and size; without one the
            // message's result size is used at targetDpi and the state counts as an unsaved draft.
            if (this.idPhotoItem != null) {
               photo = new SpecificIDPhoto("Annotation", 4);
               photo.titleRes = R.string.ixreTro_photo_edit;
               photo.type = "Annotation";
               photo.dpi = this.idPhotoItem.dpi;
               photo.width = this.idPhotoItem.width;
               photo.height = this.idPhotoItem.height;
               BaseIdPhotoFragment.setPhotoSpec(photo.dpi, photo);
               this.specificPhoto = photo;
            } else {
               this.hasUnsavedDraft = true;
               createAnnotationPhoto(target.getResult().getWidth(), target.getResult().getHeight());
            }

            // Text is restored only when getIsDefault is false; setText fires onTextChanged, which
            // pushes it into the editor, and the cursor goes to the end.
            if (!target.getIsDefault()) {
               String content = target.getText();
               if (content != null) {
                  this.inputEditText.setText(content);
                  this.inputEditText.setSelection(content.length());
               }
            }
         } else if (pb instanceof IxreTroPb.ChangeBgSavePb) {
            IxreTroPb.ChangeBgSavePb target = (IxreTroPb.ChangeBgSavePb)pb;
            if (this.idPhotoItem != null) {
               // Same rules as the annotation case, but the spec is typed ChangeBackground.
               photo = new SpecificIDPhoto("ChangeBackground", 4);
               photo.titleRes = R.string.ixreTro_photo_edit;
               photo.type = "ChangeBackground";
               photo.dpi = this.idPhotoItem.dpi;
               photo.width = this.idPhotoItem.width;
               photo.height = this.idPhotoItem.height;
               BaseIdPhotoFragment.setPhotoSpec(photo.dpi, photo);
               this.specificPhoto = photo;
            } else {
               this.hasUnsavedDraft = true;
               createAnnotationPhoto(target.getResult().getWidth(), target.getResult().getHeight());
            }

            // Caption is applied only when the message contains an annotation whose default flag
            // is false.
            if (target.getContainAnnotation() && !target.getAnnotationDefault()) {
               String annotationText = target.getAnnotationText();
               if (annotationText != null) {
                  this.inputEditText.setText(annotationText);
                  this.inputEditText.setSelection(annotationText.length());
               }
            }
         }
      }

   }

   /**
    * EventBus delivers this on the main thread, so the view can be touched directly even when the
    * event was posted from a worker thread.
    */
   @Subscribe(
           threadMode = ThreadMode.MAIN
   )
   public void onDecodeImageEvent(DecodeImageEvent event) {
      // Events arriving after onDestroyView find no editor and are dropped.
      IDPhotoAnnotationView editorView = this.annotationEditorView;
      if (editorView == null) {
         return;
      }
      Bitmap bitmap = event.bitmap;
      AnnotationIDPhoto annotationPhoto = editorView.annotationPhoto;
      if (annotationPhoto != null) {
         // The bitmap becomes the photo's source, and requestLayout makes the view measure and lay
         // out again for it.
         annotationPhoto.setSourceBitmap(bitmap, true);
      }
      editorView.requestLayout();
   }
}
