package listeners;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Listeners of the consent update that the splash requests on later launches: kind 24 hears the
 * update, kind 25 its failure. Either way the splash goes on with its countdown, so neither acts.
 */
public final class SimpleCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
    }
}
