package config;

/**
 * The two settings an application hands to the promotion library (see
 * AbstractApplication.getAppConfig).
 */
public final class AppConfig {
    public final int first;
    public final int second;

    public AppConfig(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
