package trash;

import app.media.dao.MediaItemDao;

/**
 * The repository's recycle-bin side: the database it reads trashed rows from and the repository
 * whose lists it updates.
 */
public final class TrashSync {
    public final MediaItemDao database;
    public final Object repository;

    public TrashSync(MediaItemDao database, Object repository) {
        this.database = database;
        this.repository = repository;
    }
}
