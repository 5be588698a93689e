package sorter;

/**
 * Process-wide state of the picker's one-time prompts: promoShown is set once the collect prompt
 * has been offered, so no later picker shows it again.
 */
public final class MediaSorter {
    public static boolean promoShown;

    private MediaSorter() {
    }
}
