/*
 * Holds the WorkDatabase passed in at construction and a log tag; only the database argument is
 * stored.
 */
package work;

import androidx.work.impl.WorkDatabase;

import app.camera.HandlerHolder;
import app.log.Logger;

public final class WorkProgressUpdater {

	public static final String TAG;

	static {
		TAG = Logger.tagFor("WorkProgressUpdater");
	}

	public final WorkDatabase workDatabase;

    public WorkProgressUpdater(WorkDatabase workDatabase, HandlerHolder taskRunner) {
        this.workDatabase = workDatabase;
    }

}
