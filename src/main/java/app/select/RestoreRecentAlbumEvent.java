package app.select;

/** The picker goes back to its first album (the one with every item). */
public final class RestoreRecentAlbumEvent {
}
