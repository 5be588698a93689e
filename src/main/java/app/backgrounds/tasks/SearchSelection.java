package app.backgrounds.tasks;

/**
 * The spec search's role of EditorViewModel (its selected key and index, resetSelection), moved
 * out of it: SearchFragment2 reads these under other names (selectedNameFlow, selectedIndexFlow)
 * and stays out with this file and ResetSelectionJob, which no file of the tree writes.
 */
public final class SearchSelection {
    public final EditorViewModel owner;
    public final ya.Z_2 mutableSelectedIndex;
    public final ya.Z_2 mutableSelectedKey;
    public final ya.G_2 selectedKey;
    public final ya.G_2 selectedIndex;

    public SearchSelection(EditorViewModel owner) {
        this.owner = owner;
        // An index of -1 with a null key means nothing is selected, and resetSelection restores
        // exactly these values.
        ya.Z_2 stateValueC4 = ya.L_2.c(-1);
        this.mutableSelectedIndex = stateValueC4;
        ya.Z_2 stateValueC5 = ya.L_2.c(null);
        this.mutableSelectedKey = stateValueC5;
        this.selectedKey = new ya.G_2(stateValueC5);
        this.selectedIndex = new ya.G_2(stateValueC4);
    }

    /**
     * The selection key and index are reset in this call itself, whenever ResetSelectionJob
     * happens to run.
     */
    public final void resetSelection() {
        va.w.r(androidx.lifecycle.j0_2.h(owner), null, null, new ResetSelectionJob(owner, null), 3);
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
