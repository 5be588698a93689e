package app.backgrounds.tasks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;

public final class EditorViewModel extends AndroidViewModel {
    public final ya.Z_2 mutableState;
    public final ya.Z_2 state;
    public final ya.Z_2 sourceList;
    public final ya.G_2 primaryList;
    public final ya.G_2 secondaryList;
    public final ya.Z_2 mutableCurrentItem;
    public final ya.G_2 currentItem;
    public final ya.Z_2 mutableSelectedIndex;
    public final ya.Z_2 mutableSelectedKey;
    public final ya.G_2 selectedKey;
    public final ya.G_2 selectedIndex;

    public EditorViewModel(Application application) {
        super(application);
        c9.h_2.e(application, "application");
        // state and mutableState are the same object; state is just a second name for it.
        ya.Z_2 stateValueC = ya.L_2.c(IdleState.INSTANCE);
        this.mutableState = stateValueC;
        this.state = stateValueC;
        O8.w emptyList = O8.w.X;
        ya.Z_2 stateValueC2 = ya.L_2.c(emptyList);
        this.sourceList = stateValueC2;
        // Both lists derive from sourceList and stay empty until it emits.
        this.primaryList = ya.L_2.n(new FlowAdapter(stateValueC2, 0), androidx.lifecycle.j0_2.h(this), ya.O_2.a, emptyList);
        this.secondaryList = ya.L_2.n(new FlowAdapter(stateValueC2, 1), androidx.lifecycle.j0_2.h(this), ya.O_2.a, emptyList);
        ya.Z_2 stateValueC3 = ya.L_2.c(null);
        this.mutableCurrentItem = stateValueC3;
        this.currentItem = new ya.G_2(stateValueC3);
        // An index of -1 with a null key means nothing is selected, and resetSelection restores
        // exactly these values.
        ya.Z_2 stateValueC4 = ya.L_2.c(-1);
        this.mutableSelectedIndex = stateValueC4;
        ya.Z_2 stateValueC5 = ya.L_2.c(null);
        this.mutableSelectedKey = stateValueC5;
        this.selectedKey = new ya.G_2(stateValueC5);
        this.selectedIndex = new ya.G_2(stateValueC4);
        // The background config starts loading as soon as the view model is created.
        va.w.r(androidx.lifecycle.j0_2.h(this), Ca.d_2.Z, null, new LoadBackgroundConfigJob(this, null), 2);
    }

    public final void applyBackground(BackgroundColor backgroundColor) {
        va.w.r(androidx.lifecycle.j0_2.h(this), null, null, new ColorUpdateJob(this, backgroundColor, null), 3);
    }

    public final void previewBackground(BackgroundColor backgroundColor) {
        va.w.r(androidx.lifecycle.j0_2.h(this), null, null, new ColorPublishJob(this, backgroundColor, null), 3);
    }

    public final void reload() {
        va.w.r(androidx.lifecycle.j0_2.h(this), null, null, new ElapsedTimeJob(this, null), 3);
    }

    public final void selectIndex(int i) {
        va.w.r(androidx.lifecycle.j0_2.h(this), null, null, new IndexUpdateJob(this, i, null), 3);
    }

    /**
     * The selection key and index are reset in this call itself, whenever ResetSelectionJob
     * happens to run.
     */
    public final void resetSelection() {
        va.w.r(androidx.lifecycle.j0_2.h(this), null, null, new ResetSelectionJob(this, null), 3);
        ya.Z_2 stateValue = this.mutableSelectedKey;
        String str;
        do {
            str = (String) stateValue.j();
        } while (!stateValue.i(str, null));
        ya.Z_2 stateValue2 = this.mutableSelectedIndex;
        Integer num;
        do {
            num = (Integer) stateValue2.j();
            num.intValue();
        } while (!stateValue2.i(num, -1));
    }
}
