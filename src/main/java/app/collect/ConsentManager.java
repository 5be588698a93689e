/*
 * Tracks whether consent has been requested and answers whether the saved consent status counts as
 * resolved. requestConsent sets the requested flag under the lock, then builds a
 * RequestConsentTask from the activity and both listeners and runs it on the dispatcher's
 * executor. Until requestConsent has run once, isConsentResolved reads no status and returns
 * false.
 */
package app.collect;

import androidx.fragment.app.A_2;

import media.MediaSorter;

import listener.ConsentFormListener;
import listener.ConsentInfoListener;

public final class ConsentManager {

    public final DetailCallback dispatcher;
    public final Object lock;
    /**
     * Guarded by lock and only ever set to true in this class.
     */
    public boolean requested;
    public final ConsentStorage storage;

    public ConsentManager(ConsentStorage consentStorage, DetailCallback detailCallback) {
        Object newLock = new Object();
        lock = newLock;
        requested = false;
        storage = consentStorage;
        dispatcher = detailCallback;
    }

    // The stored status only counts once a request has been made; statuses 1 and 3 pass.
    public final boolean isConsentResolved() {
        boolean wasRequested;
        synchronized (lock) {
            wasRequested = requested;
        }
        // Stays 0 when no request was made, which makes the method return false.
        int status = 0;
        if (wasRequested) {
            status = this.storage.preferences.getInt("consent_status", 0);
        }
        return status == 1 || status == 3;
    }

    public final void requestConsent(A_2 activity, MediaSorter mediaSorter, ConsentInfoListener consentInfoListener, ConsentFormListener consentFormListener) {
        synchronized (lock) {
            requested = true;
        }

        DetailCallback dispatcher = this.dispatcher;
        // Throws NullPointerException here if the callback is null, before any task is built.
        dispatcher.getClass();
        RequestConsentTask requestConsentTask = new RequestConsentTask(dispatcher, activity, mediaSorter, consentInfoListener, consentFormListener);
        ((TaskExecutor) dispatcher.executor).execute(requestConsentTask);
    }
}
