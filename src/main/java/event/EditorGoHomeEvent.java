package event;

/** The editor went back to the home screen, past any detail screen. */
public final class EditorGoHomeEvent {
}
