package app.common;

/**
 * A plain monitor object: kind 19 guards the creation of the shared gallery repository
 * (app.preload.MediaRepository.lock).
 */
public final class IndexedTask {
    public final int kind;

    public IndexedTask(int kind) {
        this.kind = kind;
    }
}
