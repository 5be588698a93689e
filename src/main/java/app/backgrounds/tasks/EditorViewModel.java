package app.backgrounds.tasks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EditorViewModel extends AndroidViewModel {
    public final MutableStateFlow defaultState;
    public final StateFlow sharedDefault;
    public final MutableStateFlow specifics;
    public final StateFlow primaryList;
    public final StateFlow secondaryList;
    public final MutableStateFlow selectedBackground;
    public final StateFlow selectedBackgroundFlow;
    /** The text and colour of the text chosen on the change-background photo (IDPhotoChangeBgView). */
    public final MutableStateFlow selectedText = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow selectedTextColor = StateFlowKt.MutableStateFlow(null);

    public EditorViewModel(Application application) {
        super(application);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // defaultState and sharedDefault are the same object; sharedDefault is just a second name for
        // it.
        MutableStateFlow stateValueC = StateFlowKt.MutableStateFlow(IdleState.INSTANCE);
        this.defaultState = stateValueC;
        this.sharedDefault = stateValueC;
        java.util.List emptyList = kotlin.collections.CollectionsKt.emptyList();
        MutableStateFlow stateValueC2 = StateFlowKt.MutableStateFlow(emptyList);
        this.specifics = stateValueC2;
        // Both lists derive from specifics and stay empty until it emits.
        this.primaryList = FlowKt.stateIn(new FlowAdapter(stateValueC2, 0), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), emptyList);
        this.secondaryList = FlowKt.stateIn(new FlowAdapter(stateValueC2, 1), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), emptyList);
        MutableStateFlow stateValueC3 = StateFlowKt.MutableStateFlow(null);
        this.selectedBackground = stateValueC3;
        this.selectedBackgroundFlow = FlowKt.asStateFlow(stateValueC3);
        // The background config starts loading as soon as the view model is created.
        EditorJobs.launch(this, new LoadBackgroundConfigJob(this));
    }

    public final void applyBackground(BackgroundColor backgroundColor) {
        EditorJobs.launch(this, new ColorUpdateJob(this, backgroundColor));
    }

    public final void previewBackground(BackgroundColor backgroundColor) {
        EditorJobs.launch(this, new ColorPublishJob(this, backgroundColor));
    }

    /** No text is chosen on the change-background photo any more. */
    public final void clearTextSelection() {
        selectedText.setValue(null);
    }

    public final void reload() {
        EditorJobs.launch(this, new ElapsedTimeJob(this));
    }

    public final void selectIndex(int i) {
        EditorJobs.launch(this, new IndexUpdateJob(this, i));
    }

    /** The colour picker's colour for the border (ColorPickerView). */
    public final void updateColor(int color) {
        selectIndex(color);
    }

    /** The colour picker's colour for the background (ColorPickerView). */
    public final void updateBackgroundColor(BackgroundColor backgroundColor) {
        applyBackground(backgroundColor);
    }
}
