package event;

/** A grid went away: the grids still shown set their shared-element callback again. */
public final class RefreshEvent {
}
