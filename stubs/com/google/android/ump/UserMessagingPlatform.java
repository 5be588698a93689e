// Stand-in for Google's User Messaging Platform (see ConsentInformation). The consent information it
// hands out never obtains consent here: a request reports a FormError on the main thread, the status
// stays UNKNOWN and ads may not be requested. Called members only.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new UnavailableConsentInformation();
        }
        return consentInformation;
    }

    private static final class UnavailableConsentInformation implements ConsentInformation {
        @Override
        public int getConsentStatus() {
            return ConsentStatus.UNKNOWN;
        }

        @Override
        public boolean canRequestAds() {
            return false;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
                OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener) {
            FormError error = new FormError(FormError.ErrorCode.INTERNAL_ERROR,
                    "User Messaging Platform is not available in this build");
            new Handler(Looper.getMainLooper()).post(
                    () -> onConsentInfoUpdateFailureListener.onConsentInfoUpdateFailure(error));
        }
    }
}
