package tuning;

import listeners.TuneBarListener;

/**
 * The tune bar's listener for the panel that holds it (target, an EditorAdjustSubFragment), which
 * a chosen row tells its position (TuneOptionViewHolder). The tune role of the merged
 * app.callbacks.CallbackAdapter, moved out of it.
 */
public final class TuneBarCallback implements TuneBarListener {
    public final Object target;

    public TuneBarCallback(Object target) {
        this.target = target;
    }
}
