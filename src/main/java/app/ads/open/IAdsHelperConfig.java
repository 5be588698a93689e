package app.ads.open;

import app.ads.config.AdsConfig;

/**
 * Implemented by an application that sets its own app-open promotion frequency.
 */
public interface IAdsHelperConfig {
    AdsConfig createAdsConfig();
}
