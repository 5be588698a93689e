package net.fenvaro.android.xmlparser.application;

import android.app.Application;

import config.AppConfig;
import contact.ContactInfo;

/**
 * Base application of the promotion library. The app supplies its configuration, privacy policy
 * address and contact; the running instance is kept for code that has no context at hand.
 */
public abstract class AbstractApplication extends Application {
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    public abstract AppConfig getAppConfig();

    public abstract String getPrivacyPolicyUrl();

    public abstract ContactInfo getContactInfo();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
