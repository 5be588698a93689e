package ids;

import java.util.UUID;

/**
 * Ids of queued work: each call gives a new random id, so a task id is never reused.
 */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static UUID newId() {
        return UUID.randomUUID();
    }
}
