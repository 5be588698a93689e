package session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Process-wide registry of the sessions that screens register while they run. The app registers
 * none: HomeActivity finds the list empty when it is destroyed, tells the notifier so, and clears
 * it.
 */
public final class SessionRegistry {
    public static final Object lock = new Object();
    public static SessionRegistry instance;

    public final List<Object> entries = new ArrayList<>();
    public final Notifier notifier = new Notifier();

    /** Holds the last list of sessions it was told about. */
    public static final class Notifier {
        private List current = Collections.emptyList();

        public synchronized void update(List<Object> sessions) {
            this.current = new ArrayList(sessions);
        }

        public synchronized List current() {
            return this.current;
        }
    }
}
