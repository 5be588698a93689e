package event;

/** A detail screen opened from the grid fragmentName closed; keepState keeps the grid in detail mode. */
public final class DetailFinishEvent {
    public final String fragmentName;
    public final boolean keepState;

    public DetailFinishEvent(String fragmentName, boolean keepState) {
        this.fragmentName = fragmentName;
        this.keepState = keepState;
    }
}
