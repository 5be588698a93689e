package event;

/** An activity result handed on to the grids. */
public final class ActivityResultEvent {
}
