package settings;

/**
 * The gallery's settings holder (kind 14 for the grids, 20 for the repository); the grids share one
 * instance.
 */
public final class SettingsStore {
    public static SettingsStore instance;
    public final int kind;

    public SettingsStore(int kind) {
        this.kind = kind;
    }
}
