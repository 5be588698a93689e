/*
 * Collects flow values and handles each by the int selector given at construction, casting the one
 * stored object to the matching screen, adapter or holder. Selectors cover media-permission
 * prompting, search results and search text, a filtered preview bitmap, addon install states in
 * the photo editor and choosing a trim option by value. Handled cases return Unit; any other
 * selector stores the value in an ObjectRef and ends collection by throwing AbortFlowException.
 */
package app.ui.handlers;

import android.view.View;
import app.addon.Completion;
import app.addon.CutoutKeyListener;
import app.addon.DetailCallback;
import app.addon.Failure;
import app.addon.InitCoroutine;
import app.addon.SaveCoroutine;
import app.backgrounds.tasks.BitmapWrapper;
import app.callbacks.ConfigurableHolder;
import app.collect.ChoiceDialogBuilder;
import app.dialog2.ChoiceDialogClickListener;
import app.editor.adapters.SearchResultAdapter;
import app.idphoto.ui.TrimOptionAdapter;
import app.search.SearchFragment2;
import app.shape.ShapeModelBuilder;
import app.util3.PermissionHelper;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.jvm.internal.Ref;

import androidx.core.content.ContextCompat;

import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.photos.id.common.ui.fragment.SearchFragment;
import com.fenvaro.photos.id.common.ui.widget.AutoClothesAddonTips;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.List;

public final class StateObserver implements FlowCollector {
    public final int switching_field;
    public final Object qualifiedName2ClassName;

    public StateObserver(int i, Object obj) {
        this.switching_field = i;
        this.qualifiedName2ClassName = obj;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.switching_field) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PermissionActivity permissionActivity = (PermissionActivity) this.qualifiedName2ClassName;
                // The dialog appears when the flag is true and either media permission is not granted.
                // Both must pass to skip it.
                if (booleanValue && (ContextCompat.checkSelfPermission(permissionActivity, "android.permission.READ_MEDIA_IMAGES") != 0 || ContextCompat.checkSelfPermission(permissionActivity, "android.permission.READ_MEDIA_VIDEO") != 0)) {
                    // The dialog listener gets the real permanent-denial state here, while the
                    // branch below always passes true and a callback built with mode 1 instead of
                    // 0.
                    boolean permanentlyDenied = PermissionHelper.isPermissionPermanentlyDenied(permissionActivity);
                    PermissionDialogCallback dialogCallback = new PermissionDialogCallback(permissionActivity, 0);
                    new ChoiceDialogBuilder(permissionActivity).show(2131492973, new ChoiceDialogClickListener(permissionActivity, permanentlyDenied, dialogCallback));
                } else if (PermissionHelper.isPermissionPermanentlyDenied(permissionActivity)) {
                    PermissionDialogCallback dialogCallback = new PermissionDialogCallback(permissionActivity, 1);
                    new ChoiceDialogBuilder(permissionActivity).show(2131492973, new ChoiceDialogClickListener(permissionActivity, true, dialogCallback));
                } else {
                    // Otherwise the system prompt is shown for the helper's permission list with
                    // request code 21, and the outcome comes back through the activity's
                    // permission-result callback.
                    permissionActivity.requestPermissions(PermissionHelper.getPermissions(), 21);
                }
                return Unit.INSTANCE;
            case 1:
                List searchResults = (List) obj;
                SearchResultAdapter searchResultAdapter = ((SearchFragment) this.qualifiedName2ClassName).adapter;
                // Skipped while the fragment has no adapter; only the adapter's list field is
                // replaced in this case.
                if (searchResultAdapter != null) {
                    searchResultAdapter.searchResults = searchResults;
                }
                return Unit.INSTANCE;
            case 2:
                BitmapWrapper bitmapWrapper = (BitmapWrapper) obj;
                // A null emission leaves the current filtered bitmap in place.
                if (bitmapWrapper != null) {
                    ((IDPhotoView) ((ShapeModelBuilder) this.qualifiedName2ClassName).bottomLeftEdge).setFilteredBitmap(bitmapWrapper.bitmap);
                }
                return Unit.INSTANCE;
            case 3:
                InitCoroutine initCoroutine = (InitCoroutine) obj;
                IDPhotoEditorFragment iDPhotoEditorFragment = (IDPhotoEditorFragment) this.qualifiedName2ClassName;
                // Each install state updates the addon tips view in its own way.
                if (initCoroutine instanceof SaveCoroutine) {
                    // viewBinding must be set before any install state arrives; each branch throws
                    // Kotlin's uninitialized-property error when it is null.
                    ShapeModelBuilder shapeModelBuilder = iDPhotoEditorFragment.viewBinding;
                    if (shapeModelBuilder == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    String message = ((SaveCoroutine) initCoroutine).message;
                    AutoClothesAddonTips viewShowTips = (AutoClothesAddonTips) shapeModelBuilder.topRightCorner;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
                    // 0 is View.VISIBLE, so the tips view is only changed when it is invisible or
                    // gone.
                    if (viewShowTips.getVisibility() != 0) {
                        viewShowTips.setVisibility(View.VISIBLE);
                    }
                    // The started state hides the secondary text and shows the progress bar, the
                    // message and the percent label, then focuses the message and marks the view
                    // activated.
                    ConfigurableHolder configurableHolder = viewShowTips.binding;
                    ((AppCompatTextView) configurableHolder.secondary).setVisibility(View.GONE);
                    ((LinearProgressIndicator) configurableHolder.quaternary).setVisibility(View.VISIBLE);
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) configurableHolder.tertiary;
                    appCompatTextView2.setVisibility(View.VISIBLE);
                    ((AppCompatTextView) configurableHolder.extra).setVisibility(View.VISIBLE);
                    appCompatTextView2.setText(message);
                    appCompatTextView2.requestFocus();
                    viewShowTips.setActivated(true);
                } else if (initCoroutine instanceof CutoutKeyListener) {
                    ShapeModelBuilder shapeModelBuilder2 = iDPhotoEditorFragment.viewBinding;
                    if (shapeModelBuilder2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    // The progress value drives both the bar and the label; progress 42 sets the
                    // bar to 42 and the label to "42%".
                    int progress = ((CutoutKeyListener) initCoroutine).progress;
                    AutoClothesAddonTips viewShowTips2 = (AutoClothesAddonTips) shapeModelBuilder2.topRightCorner;
                    if (viewShowTips2.getVisibility() != 0) {
                        viewShowTips2.setVisibility(View.VISIBLE);
                    }
                    ConfigurableHolder configurableHolder2 = viewShowTips2.binding;
                    ((LinearProgressIndicator) configurableHolder2.quaternary).setProgress(progress);
                    ((AppCompatTextView) configurableHolder2.extra).setText(progress + "%");
                } else if (initCoroutine instanceof Failure) {
                    ShapeModelBuilder shapeModelBuilder3 = iDPhotoEditorFragment.viewBinding;
                    if (shapeModelBuilder3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    // The failure state shows the message, hides the bar, makes the percent label
                    // invisible while keeping its space, shows the primary button and marks the
                    // view selected.
                    String message2 = ((Failure) initCoroutine).message;
                    AutoClothesAddonTips viewShowTips3 = (AutoClothesAddonTips) shapeModelBuilder3.topRightCorner;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message2, "message");
                    if (viewShowTips3.getVisibility() != 0) {
                        viewShowTips3.setVisibility(View.VISIBLE);
                    }
                    ConfigurableHolder configurableHolder3 = viewShowTips3.binding;
                    ((AppCompatTextView) configurableHolder3.tertiary).setText(message2);
                    ((LinearProgressIndicator) configurableHolder3.quaternary).setVisibility(View.GONE);
                    ((AppCompatTextView) configurableHolder3.extra).setVisibility(View.INVISIBLE);
                    ((AppCompatImageButton) configurableHolder3.primary).setVisibility(View.VISIBLE);
                    viewShowTips3.setSelected(true);
                } else if (initCoroutine instanceof DetailCallback) {
                    // A cancel shows a short toast (duration 0 is Toast.LENGTH_SHORT) and hides
                    // the tips view entirely.
                    Toast.makeText(iDPhotoEditorFragment.requireContext(), "Addon install canceled", 0).show();
                    ShapeModelBuilder shapeModelBuilder5 = iDPhotoEditorFragment.viewBinding;
                    if (shapeModelBuilder5 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    ((AutoClothesAddonTips) shapeModelBuilder5.topRightCorner).setVisibility(View.GONE);
                } else if (initCoroutine instanceof Completion) {
                    ShapeModelBuilder shapeModelBuilder4 = iDPhotoEditorFragment.viewBinding;
                    if (shapeModelBuilder4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    // Completion sets up the tips view as the failure state does, minus the
                    // selected flag, then records the installed addon on the view model; a state
                    // matching none of these branches changes nothing.
                    String message3 = ((Completion) initCoroutine).message;
                    AutoClothesAddonTips viewShowTips4 = (AutoClothesAddonTips) shapeModelBuilder4.topRightCorner;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message3, "message");
                    if (viewShowTips4.getVisibility() != 0) {
                        viewShowTips4.setVisibility(View.VISIBLE);
                    }
                    ConfigurableHolder configurableHolder4 = viewShowTips4.binding;
                    ((AppCompatTextView) configurableHolder4.tertiary).setText(message3);
                    ((LinearProgressIndicator) configurableHolder4.quaternary).setVisibility(View.GONE);
                    ((AppCompatTextView) configurableHolder4.extra).setVisibility(View.INVISIBLE);
                    ((AppCompatImageButton) configurableHolder4.primary).setVisibility(View.VISIBLE);
                    iDPhotoEditorFragment.getSpecificViewModel().setAddonInstalled(true);
                }
                return Unit.INSTANCE;
            case 4:
                int intValue = ((Number) obj).intValue();
                // Linear search of the payload for the emitted value; the first match becomes
                // selectedIndex and with no match the old selection stays. Example: payload {3, 5,
                // 7} and value 5 select index 1, and the adapter is redrawn either way.
                int i2 = 0;
                while (true) {
                    TrimOptionAdapter trimOptionAdapter = (TrimOptionAdapter) this.qualifiedName2ClassName;
                    if (i2 >= ((int[]) trimOptionAdapter.payload).length) {
                        break;
                    } else if (((int[]) trimOptionAdapter.payload)[i2] == intValue) {
                        trimOptionAdapter.selectedIndex = i2;
                        break;
                    } else {
                        i2++;
                    }
                }
                ((TrimOptionAdapter) this.qualifiedName2ClassName).notifyDataSetChanged();
                return Unit.INSTANCE;
            case 5:
                String str = (String) obj;
                TextView textView = ((SearchFragment2) this.qualifiedName2ClassName).searchInput;
                // The search text is only set when the fragment's input view exists.
                if (textView != null) {
                    textView.setText(str);
                }
                return Unit.INSTANCE;
            // Stores the value on the ObjectRef holder first, then always ends by throwing AbortFlowException with
            // this observer.
            default:
                ((Ref.ObjectRef) this.qualifiedName2ClassName).element = obj;
                throw new kotlinx.coroutines.flow.internal.AbortFlowException(this);
        }
    }
}
