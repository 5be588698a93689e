/*
 * Routes clicks from many screens through one View.OnClickListener. The kind chosen at
 * construction picks a branch, and the branch casts the target object to the type it expects, so
 * pairing a kind with the wrong target throws ClassCastException on the first click. Most branches
 * read one field or callback from the target and act only when it is non-null, so the click is
 * otherwise ignored. Kinds with no case of their own, such as 0, 3, 4, 5, 8 or 11, fall to the
 * default branch and need a DetailBottomControlBar target.
 */
package photos.id.ui;

import actions.ScreenAction;

import app.album.CameraMediaFragment;
import app.album.FragmentLifecycleLambda;
import app.album.SelectFragmentLambda;
import app.backgrounds.tasks.EditorViewModel;
import app.backgrounds.tasks.EditorViewModelJob;
import app.cutout.toast.DetailFragment;
import app.detail.DetailCallbackAdapter;
import app.editor.ui.BorderEraseFragment;
import app.gallery.holder.ClickableMediaHolder;
import app.gallery.util.MediaUtils;
import app.holders.MediaAdapter;
import app.photo.ui.AboutFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.l_2;
import androidx.fragment.app.v_2;
import androidx.lifecycle.j0_2;
import androidx.viewpager2.widget.j_2;

import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.LaunchActivity;
import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;
import com.fenvaro.photos.id.common.ui.fragment.SettingFragment;
import com.fenvaro.photos.id.common.ui.fragment.ShootingGuideLineFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBeautySubFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBorderSubFragment;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;
import com.fenvaro.photos.id.fragment.PrintPreviewFragment;
import com.fenvaro.photos.id.fragment.SpecificFragment;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;
import com.google.android.material.datepicker.t_2;

import controls.ControlBarCallback;

import coroutine.core.CoroutineBuilders;

import dialogs.DialogButtonHandler;
import dialogs.DialogListener;

import gallery.viewholder.MediaViewHolder;

import java.util.ArrayList;

import models.CategoryItem;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import permissions.PermissionCompat;

import runtime.NullChecks;

import screens.ClosableScreen;

import utils.ListUtils;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick and stays fixed for the listener's lifetime.
     */
    public final int kind;
    /**
     * The object the branch acts on; its runtime type must match the cast in the branch for kind.
     */
    public final Object target;

    public ClickHandler(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        // Only the default branch uses this; it stays null for a null view, so no id can match.
        Integer clickedId = null;
        Object obj = this.target;
        switch (this.kind) {
            // Kind 1, the viewer's toolbar back, moved to ViewerBackClickHandler.
            case 2:
                // This kind and kind 7 both pass the fragment's b0() result to ListUtils.from and
                // call goBack on what it returns.
                ListUtils.from(((AboutFragment) obj).b0()).goBack();
                return;
            case 6:
                // Runs the fragment's screenAction when one is set, so a click before it is
                // assigned does nothing; kind 26 does the same for SpecificFragment.
                ScreenAction settingAction = ((SettingFragment) obj).screenAction;
                if (settingAction != null) {
                    settingAction.perform();
                    return;
                }
                return;
            case 7:
                ListUtils.from(((ShootingGuideLineFragment) obj).b0()).goBack();
                return;
            // Kind 8, the beauty panel's reset, moved to BeautyResetClickHandler.
            // Restores the stroke seek bar to initialStroke; nothing happens if the bar is not
            // bound.
            case 9:
                EditorBorderSubFragment editorBorderSubFragment = (EditorBorderSubFragment) obj;
                ProgressBar progressBar = editorBorderSubFragment.seekBar;
                if (progressBar != null) {
                    progressBar.setProgress(editorBorderSubFragment.initialStroke);
                    return;
                }
                return;
            case 10:
                // Starts an EditorViewModelJob for the fragment's view model through
                // CoroutineBuilders.launch, with j0_2.h(viewModel) as the first argument; the
                // click returns without waiting for the job.
                final EditorViewModel viewModel = ((BorderEraseFragment) obj).getViewModel();
                CoroutineBuilders.launch(j0_2.h(viewModel), null, null, new EditorViewModelJob(viewModel, null), 3);
                return;
            case 12:
                v_2 closableScreen = (ClosableScreen) obj;
                // The null check throws if the target is null; past it, the click finishes the
                // Activity returned by o(), or does nothing when there is none.
                NullChecks.checkParameterNotNull(closableScreen, "this$0");
                Activity activity = closableScreen.o();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 13:
                DialogButtonHandler dialogHandler = (DialogButtonHandler) obj;
                // The dialog is cancelled only when it exists and is showing, but the listener
                // gets the stored result on every click, so the result is reported even if the
                // dialog is already gone.
                Dialog dialog = dialogHandler.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                ((DialogListener) dialogHandler.listener).onResult(dialogHandler.result);
                return;
            case 14:
                t_2 datePicker = (t_2) obj;
                // y1 is flipped so that 1 becomes 0 and any other value, including 0, becomes 1;
                // u0 then receives J1 after its toggle, and t0 runs last.
                datePicker.L1.setEnabled(datePicker.q0().s());
                datePicker.J1.toggle();
                datePicker.y1 = datePicker.y1 != 1 ? 1 : 0;
                datePicker.u0(datePicker.J1);
                datePicker.t0();
                return;
            case 15:
                com.google.android.material.textfield.d_2 clearTextDelegate = (com.google.android.material.textfield.d_2) obj;
                // With no EditText the click does nothing; otherwise the text is cleared when
                // present, and q() runs either way.
                EditText editText = clearTextDelegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.q();
                    return;
                }
                return;
            case 16:
                ((com.google.android.material.textfield.i_2) obj).u();
                return;
            case 17:
                com.google.android.material.textfield.t_2 passwordDelegate = (com.google.android.material.textfield.t_2) obj;
                // Toggles masking: a field that has PasswordTransformationMethod gets no
                // transformation, and any other field gets the password one.
                TextView textView = passwordDelegate.f;
                if (textView != null) {
                    // The selection end is captured before the swap and set again afterwards; -1,
                    // meaning no selection, is not set back.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordDelegate.f;
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordDelegate.f.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.q();
                    return;
                }
                return;
            case 18:
                // Passes the click to onBackPressed of the activity returned by o(); a null result
                // ignores it.
                l_2 hostActivity = ((DetailFragment) obj).o();
                if (hostActivity != null) {
                    hostActivity.onBackPressed();
                    return;
                }
                return;
            case 19:
                MediaViewHolder mediaViewHolder = (MediaViewHolder) obj;
                NullChecks.checkParameterNotNull(mediaViewHolder, "this$0");
                // A null view is ignored. Only the two cover views act, and only while
                // selectionEnabled is set: the delete cover calls n and the select cover calls p
                // on coverListener, each with coverView and the holder's absolute adapter
                // position.
                if (view != null) {
                    int id = view.getId();
                    j_2 coverListener = mediaViewHolder.coverListener;
                    ImageView imageView = mediaViewHolder.coverView;
                    if (id == R.id.delete_cover_view) {
                        if (mediaViewHolder.selectionEnabled) {
                            coverListener.n(imageView, mediaViewHolder.getAbsoluteAdapterPosition());
                            return;
                        }
                        return;
                    } else if (id != R.id.select_cover_view || !mediaViewHolder.selectionEnabled) {
                        return;
                    } else {
                        coverListener.p(imageView, mediaViewHolder.getAbsoluteAdapterPosition());
                        return;
                    }
                }
                return;
            case 20:
                MediaAdapter mediaAdapter = (MediaAdapter) obj;
                NullChecks.checkParameterNotNull(mediaAdapter, "this$0");
                // Kinds 20 and 21 read the same listener field but cast it to different lambda
                // types, so each kind works only with an adapter whose listener has the matching
                // type; a null listener ignores the click.
                SelectFragmentLambda selectFragmentLambda = (SelectFragmentLambda) mediaAdapter.listener;
                if (selectFragmentLambda != null) {
                    selectFragmentLambda.invoke();
                    return;
                }
                return;
            case 21:
                MediaAdapter mediaAdapter2 = (MediaAdapter) obj;
                NullChecks.checkParameterNotNull(mediaAdapter2, "this$0");
                FragmentLifecycleLambda fragmentLifecycleLambda = (FragmentLifecycleLambda) mediaAdapter2.listener;
                if (fragmentLifecycleLambda != null) {
                    fragmentLifecycleLambda.invoke();
                    return;
                }
                return;
            case 22:
                ClickableMediaHolder clickableMediaHolder = (ClickableMediaHolder) obj;
                NullChecks.checkParameterNotNull(clickableMediaHolder, "this$0");
                DetailCallbackAdapter detailCallbackAdapter = clickableMediaHolder.callback;
                if (detailCallbackAdapter != null) {
                    final CameraMediaFragment cameraMediaFragment = (CameraMediaFragment) detailCallbackAdapter.fragment;
                    // Nothing happens without a callback or a Context. The missing list decides
                    // the path: when CAMERA is granted (check result 0) it stays empty and the
                    // camera is launched; otherwise it holds one entry and only a0 is called.
                    final Context cameraContext = cameraMediaFragment.q();
                    if (cameraContext != null) {
                        String[] requiredPermissions = {"android.permission.CAMERA"};
                        ArrayList missingPermissions = new ArrayList();
                        String permission = requiredPermissions[0];
                        if (PermissionCompat.checkSelfPermission(cameraContext, permission) != 0) {
                            missingPermissions.add(permission);
                        }
                        if (missingPermissions.size() == 0) {
                            // A null result leaves capturePath and captureUri unchanged; otherwise
                            // first is stored as the path and second as the Uri.
                            CategoryItem captureResult = MediaUtils.launchCamera(cameraMediaFragment);
                            if (captureResult != null) {
                                cameraMediaFragment.capturePath = (String) captureResult.first;
                                cameraMediaFragment.captureUri = (Uri) captureResult.second;
                            }
                        }
                        if (missingPermissions.size() != 0) {
                            // 22 and CAMERA_PERMISSIONS go to a0 only when CAMERA was not granted,
                            // so this call and the camera launch above never both run on one
                            // click.
                            cameraMediaFragment.a0(22, CameraMediaFragment.CAMERA_PERMISSIONS);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 23:
                ClickableMediaHolder clickableMediaHolder2 = (ClickableMediaHolder) obj;
                NullChecks.checkParameterNotNull(clickableMediaHolder2, "this$0");
                DetailCallbackAdapter detailCallbackAdapter2 = clickableMediaHolder2.callback;
                if (detailCallbackAdapter2 != null) {
                    // Selects the clicked row in the fragment's list controller by the holder's
                    // absolute adapter position; without a callback the click is ignored.
                    int absoluteAdapterPosition = clickableMediaHolder2.getAbsoluteAdapterPosition();
                    CameraMediaFragment cameraMediaFragment2 = (CameraMediaFragment) detailCallbackAdapter2.fragment;
                    cameraMediaFragment2.requireListController().select(absoluteAdapterPosition);
                    return;
                }
                return;
            // Ignored while saving, so repeated taps cannot start another permission request
            // mid-save.
            // Kind 24, the trim's toolbar back, moved to TrimBackClickHandler.
            // Kind 25, the print preview's toolbar back, moved to PrintBackClickHandler.
            case 26:
                ScreenAction specificAction = ((SpecificFragment) obj).screenAction;
                if (specificAction != null) {
                    specificAction.perform();
                    return;
                }
                return;
            case 27:
                ((SpecificationsFragment) obj).b0().getOnBackPressedDispatcher().b();
                return;
            default:
                // The clicked id picks the ControlBarCallback method: edit, change and adjust call
                // onEdit, onChange and onAdjust, and apply calls onApply with the view. A null
                // view matches no id, and any other id or a missing mCallback also does nothing.
                int barState = DetailBottomControlBar.DEFAULT_STATE;
                DetailBottomControlBar detailBottomControlBar = (DetailBottomControlBar) obj;
                if (view != null) {
                    clickedId = Integer.valueOf(view.getId());
                }
                if (clickedId == null || clickedId.intValue() != R.id.cbcb_item_edit) {
                    if (clickedId == null || clickedId.intValue() != R.id.cbcb_item_change) {
                        if (clickedId == null || clickedId.intValue() != R.id.cbcb_item_adjust) {
                            if (clickedId != null && clickedId.intValue() == R.id.cbcb_item_apply) {
                                ControlBarCallback applyCallback = detailBottomControlBar.mCallback;
                                if (applyCallback != null) {
                                    // A non-null clickedId means view was non-null, so this check
                                    // passes on this path.
                                    NullChecks.checkNotNull(view);
                                    applyCallback.onApply(view);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        ControlBarCallback adjustCallback = detailBottomControlBar.mCallback;
                        if (adjustCallback != null) {
                            adjustCallback.onAdjust();
                            return;
                        }
                        return;
                    }
                    ControlBarCallback changeCallback = detailBottomControlBar.mCallback;
                    if (changeCallback != null) {
                        changeCallback.onChange();
                        return;
                    }
                    return;
                }
                ControlBarCallback editCallback = detailBottomControlBar.mCallback;
                if (editCallback != null) {
                    editCallback.onEdit();
                    return;
                }
                return;
        }
    }
}
