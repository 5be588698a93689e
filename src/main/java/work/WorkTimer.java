/*
 * Tracks per-work timers and their listeners in two maps keyed by WorkGenerationalId, both guarded
 * by a single lock object. stopTimer removes the timer entry under that lock. Only when a timer
 * existed does it log and remove the matching listener, so both maps change together.
 */
package work;

import java.util.HashMap;

import app.camera.WorkGenerationalId;
import app.core.Scheduler;
import app.log.Logger;

public final class WorkTimer {

	public static final String TAG;

	static {
		TAG = Logger.tagFor("WorkTimer");
	}

	public final Scheduler scheduler;
	public final HashMap timers;
	public final HashMap listeners;
	public final Object lock;

	public WorkTimer(Scheduler scheduler) {
		timers = new HashMap();
		listeners = new HashMap();
		lock = new Object();
		this.scheduler = scheduler;
	}

	public final void stopTimer(WorkGenerationalId workGenerationalId) {
		Object lock;
		lock = this.lock;
		synchronized (lock) {
			Object timeoutTask = timers.remove(workGenerationalId);
			if (timeoutTask != null) {
				Logger.get().debug(TAG, "Stopping timer for " + workGenerationalId);
				listeners.remove(workGenerationalId);
			}
		}
	}
}
