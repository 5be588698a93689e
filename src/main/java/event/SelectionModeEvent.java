package event;

/** A grid entered (true) or left (false) its select mode. */
public final class SelectionModeEvent {
    public final boolean selectMode;

    public SelectionModeEvent(boolean selectMode) {
        this.selectMode = selectMode;
    }
}
