/*
 * Runnable that, when run, reads the ConsentResult from the stored FormError and passes it to the
 * ConsentFormListener's onConsentResult. The result is read at run time, not at construction.
 */
package app.collect;

import consent.ConsentResult;

import listener.ConsentFormListener;

public final class ResultDispatcher implements Runnable {
    public final int kind;
    public final ConsentFormListener callback;
    public final FormError source;

    public ResultDispatcher(ConsentFormListener consentFormListener, FormError result, int kind) {
        this.kind = kind;
        callback = consentFormListener;
        source = result;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            ConsentResult result = source.getResult();
            callback.onConsentResult(result);

        } else {
            ConsentResult result2 = source.getResult();
            callback.onConsentResult(result2);
        }
    }
}
