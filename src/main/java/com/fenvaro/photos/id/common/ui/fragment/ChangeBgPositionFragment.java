/*
 * Screen for placing a photo inside the frame of a specific ID-photo format. It receives the
 * bitmap through a binder in its arguments, shows it in a PositionPhotoView, and offers flip, 90°
 * left rotation and fine rotation through a two-sided seekbar. Confirming writes the edit
 * rectangle, the matrix and a fresh bitmap binder into the same arguments bundle and navigates on.
 * Another button opens a cutout dialog, preferring the image URI over the bitmap. The fragment
 * registers with EventBus in onAttach and unregisters in onDestroy, so format updates reach it for
 * its whole lifetime.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import feedback.ui.BaseFragment;

import events.SpecificPhotoEvent;

import app.photo.ui.BitmapAidlStub;
import app.photo.ui.PositionBitmapAidlStub;
import app.photo.ui.CutoutResultCallback;

import aidl.BitmapAidl;

import seekbar.SeekBarListener;

import app.util2.AdPeriodUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenvaro.cutout.model.CutoutParameter;
import com.fenvaro.photos.id.common.data.bean.MatrixValues;
import com.fenvaro.photos.id.common.data.specific.Specific;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.ui.widget.DoubleSideSeekbar;
import com.fenvaro.photos.id.common.widgets.HeadOutlineView;
import com.fenvaro.photos.id.common.widgets.PositionPhotoView;

import app.idphoto.PhotoGestureController;

import app.solsarex.SolsaRexDialogFragment;

import photos.id.ui.ChangeBgPositionBackClickHandler;

import utils.ListUtils;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

public class ChangeBgPositionFragment extends BaseFragment implements View.OnClickListener, SeekBarListener {
    /**
     * Bitmap read from the bitmapBinder argument. The cutout dialog receives it directly only when
     * no imageUri was supplied.
     */
    public Bitmap bitmap;
    public FrameLayout container;
    public Uri imageUri;
    public String label;
    public DoubleSideSeekbar seekbar;
    public AppCompatImageView selectedIcon;
    public SharedPreferences sharedPreferences;
    public SpecificIDPhoto specificIDPhoto;
    public Toolbar toolbar;
    public AppCompatTextView valueText;
    public View rootView;
    public PositionPhotoView photoView;
    public CutoutParameter cutoutParameter;
    /**
     * Last seekbar value already applied to the view. Each later change rotates only by its
     * difference from this value.
     */
    public int progress = 0;
    public ConstraintLayout positionLayout;
    public boolean showTip;

    /**
     * Puts the fine-rotation controls back to zero and clears progress. A later seekbar move is
     * then measured from 0 rather than from a value that flip or rotate has superseded.
     */
    public final void resetView() {
        this.positionLayout.setSelected(false);
        this.positionLayout.setActivated(false);
        this.selectedIcon.setVisibility(View.GONE);
        String text = this.label + " 0";
        this.valueText.setText(text);
        this.seekbar.setValue(0);
        this.progress = 0;
    }

    @Override
    public int getRequestTypeId() {
        return 2131296585;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.label = getString(2131952498);
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Returns the cached root when one exists. onDestroyView clears it, so each view destroy
        // is followed by a fresh inflate.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(2131492983, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Releases the banner and recycles the gesture controller's bitmap. It also clears the
        // arguments, so a recreated view finds no format, binder or URI to load.
        super.onDestroyView();
        FrameLayout frameLayout = this.container;
        if (frameLayout != null) {
            AdPeriodUtils.destroyBanner(2131296585, this, frameLayout);
        }
        PositionPhotoView positionPhotoView = this.photoView;
        if (positionPhotoView != null) {
            PhotoGestureController photoGestureController = positionPhotoView.cropHelper;
            if (photoGestureController != null) {
                Bitmap bitmap = photoGestureController.bitmap;
                if (bitmap != null && !bitmap.isRecycled()) {
                    photoGestureController.bitmap.recycle();
                    photoGestureController.bitmap = null;
                }
                positionPhotoView.cropHelper = null;
            }
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.clear();
        }
        this.rootView = null;
        this.toolbar = null;
        this.cutoutParameter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onAttach.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.container = view.findViewById(2131296487);
        // The banner is created on every view creation, before the early return below.
        AdPeriodUtils.createBanner(2131296585, this, this.container);
        // A non-null toolbar means the views are already bound. It stays set until onDestroyView
        // nulls it.
        if (this.toolbar != null) {
            return;
        }
        Toolbar toolbar = view.findViewById(2131297352);
        this.toolbar = toolbar;
        toolbar.setNavigationOnClickListener(new ChangeBgPositionBackClickHandler(this));
        PositionPhotoView positionPhotoView = view.findViewById(2131297348);
        this.photoView = positionPhotoView;
        positionPhotoView.setHeadView((HeadOutlineView) view.findViewById(2131297350));
        view.findViewById(2131297351).setOnClickListener(this);
        ((AppCompatTextView) view.findViewById(2131296417)).setSelected(true);
        view.findViewById(2131296420).setOnClickListener(this);
        ((AppCompatTextView) view.findViewById(2131296426)).setOnClickListener(this);
        view.findViewById(2131296419).setOnClickListener(this);
        this.selectedIcon = view.findViewById(2131296423);
        DoubleSideSeekbar doubleSideSeekbar = view.findViewById(2131296421);
        this.seekbar = doubleSideSeekbar;
        doubleSideSeekbar.addListener(this);
        AppCompatTextView appCompatTextView = view.findViewById(2131296424);
        this.valueText = appCompatTextView;
        appCompatTextView.setText(this.label + " 0");
        this.positionLayout = view.findViewById(2131296425);
        this.positionLayout.setOnClickListener(this);
        View tipView = view.findViewById(2131296427);
        // The tip is shown while the preference is true, which it is by default. Dismissing it
        // stores false.
        this.showTip = this.sharedPreferences.getBoolean("key-show-tips", true);
        if (this.showTip) {
            tipView.setVisibility(View.VISIBLE);
        }
        tipView.setOnClickListener(this);
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            Specific specific = (Specific) bundle2.getParcelable("specific");
            IBinder binder = bundle2.getBinder("bitmapBinder");
            // Only an in-process stub is accepted, so getBitmap runs as a local call. If it fails,
            // the screen navigates back.
            if (binder instanceof BitmapAidlStub) {
                try {
                    this.bitmap = ((BitmapAidl) binder).getBitmap();
                    this.photoView.setBitmap(this.bitmap);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        ListUtils.of(activity).goBack();
                    }
                }
            }
            this.imageUri = (Uri) bundle2.getParcelable("imageUri");
            // Any other Specific type leaves the frame unset.
            if (specific instanceof SpecificIDPhoto) {
                SpecificIDPhoto specificIDPhoto = (SpecificIDPhoto) specific;
                this.specificIDPhoto = specificIDPhoto;
                this.photoView.setSpecific(specificIDPhoto);
            }
        }
    }

    @Override
    public void onTouchReleased() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Adds the current edit rectangle, the matrix values and a new bitmap binder to the
        // existing arguments bundle, then navigates with an ad. Nothing happens without arguments
        // or a photo view.
        if (id == 2131297351) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                if (this.photoView != null) {
                    RectF editRectF = this.photoView.getEditRectF();
                    MatrixValues matrixValues = new MatrixValues(this.photoView.getMatrixArray());
                    bundle.putParcelable("positionRectF", editRectF);
                    bundle.putParcelable("matrixArray", matrixValues);
                    bundle.putBinder("bitmapBinder", new PositionBitmapAidlStub(this));
                    navigateWithAd(2131296348, bundle);
                    return;
                }
                return;
            }
            return;
        }
        // Hides the tip and writes false only if it was showing. Tapping it after it is hidden
        // writes nothing.
        if (id == 2131296427) {
            view.setVisibility(View.GONE);
            if (this.showTip) {
                this.sharedPreferences.edit().putBoolean("key-show-tips", !this.showTip).apply();
                return;
            }
            return;
        }
        if (id == 2131296425) {
            // Acts only while the selected icon is visible, which happens when the seekbar value
            // is non-zero. The tap then resets the slider and the view's rotation.
            if (this.selectedIcon.getVisibility() == 0) {
                resetView();
                PositionPhotoView positionPhotoView = this.photoView;
                if (positionPhotoView != null) {
                    PhotoGestureController photoGestureController = positionPhotoView.cropHelper;
                    if (photoGestureController != null) {
                        photoGestureController.resetRotation();
                        positionPhotoView.postInvalidate();
                    }
                }
            }
            return;
        }
        if (id == 2131296420) {
            // Flip and the 90° rotation below reset the slider first, so fine rotation restarts
            // from 0 afterwards.
            resetView();
            PositionPhotoView positionPhotoView2 = this.photoView;
            if (positionPhotoView2 != null) {
                positionPhotoView2.flipHorizontal();
            }
            return;
        }
        if (id == 2131296426) {
            resetView();
            PositionPhotoView positionPhotoView3 = this.photoView;
            if (positionPhotoView3 != null) {
                positionPhotoView3.rotateLeft();
            }
            return;
        }
        // Any remaining id other than the cutout button is ignored.
        if (id != 2131296419) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            SolsaRexDialogFragment solsaRexDialogFragment = new SolsaRexDialogFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("SaveType", 0);
            bundle2.putBoolean("key_is_hide_shape", true);
            Uri uri = this.imageUri;
            // A URI makes the dialog load the image itself. Otherwise the in-memory bitmap is
            // handed over and the AI button is hidden.
            if (uri != null) {
                bundle2.putBoolean("isUri", true);
                bundle2.putString("imageUri", uri.toString());
            } else {
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    solsaRexDialogFragment.sourceBitmap = bitmap;
                    bundle2.putBoolean("key_is_show_ai_button", false);
                }
            }
            bundle2.putBoolean("key_change_bar_color", true);
            solsaRexDialogFragment.setArguments(bundle2);
            // A held cutout parameter and its edge-refined flag are passed back to the dialog.
            // Without one, the operate mode argument is set to 1 instead.
            if (this.cutoutParameter != null) {
                CutoutParameter cutoutParameter = this.cutoutParameter;
                solsaRexDialogFragment.cutoutParameter = cutoutParameter;
                solsaRexDialogFragment.aiOn = cutoutParameter.isEdgeRefined;
            } else {
                bundle2.putInt("key_operate_mode", 1);
            }
            solsaRexDialogFragment.show(supportFragmentManager, "NewAiCutout2DialogFragment");
            solsaRexDialogFragment.resultListener = new CutoutResultCallback(this, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSpecificIDPhoto(SpecificPhotoEvent specificPhotoEvent) {
        SpecificIDPhoto specificIDPhoto = specificPhotoEvent.specific;
        // Applies the update only when it carries the same key as the format shown here.
        // TextUtils.equals treats two null keys as equal.
        if (this.specificIDPhoto != null && TextUtils.equals(specificIDPhoto.key, this.specificIDPhoto.key)) {
            this.specificIDPhoto = specificIDPhoto;
            PositionPhotoView positionPhotoView = this.photoView;
            PhotoGestureController photoGestureController = positionPhotoView.cropHelper;
            if (photoGestureController != null) {
                photoGestureController.specificPhoto = specificIDPhoto;
                positionPhotoView.postInvalidate();
            }
        }
    }

    @Override
    public void onValueChanged(int value) {
        float delta;
        // Any non-zero value marks the fine-rotation control as selected and shows its icon.
        if (value != 0) {
            this.positionLayout.setSelected(true);
            this.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            this.positionLayout.setSelected(false);
            this.selectedIcon.setVisibility(View.GONE);
        }
        this.valueText.setText(this.label + " " + value);
        int previous = this.progress;
        // Rotation is incremental: moving from 0 to 7 rotates 7, then 7 to 3 rotates −4.
        if (previous == 0) {
            delta = value;
        } else {
            delta = value - previous;
        }
        PositionPhotoView positionPhotoView = this.photoView;
        if (positionPhotoView != null) {
            // Reaching 0 calls resetRotation instead of applying the last negative delta. For
            // example, 3 to 0 resets rather than rotating −3.
            if (value == 0) {
                PhotoGestureController photoGestureController = positionPhotoView.cropHelper;
                if (photoGestureController != null) {
                    photoGestureController.resetRotation();
                    positionPhotoView.postInvalidate();
                }
            } else {
                positionPhotoView.rotate(delta);
            }
        }
        // Stored so the next change is measured from this value.
        this.progress = value;
    }
}
