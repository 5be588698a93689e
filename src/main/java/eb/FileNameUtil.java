package eb;

/**
 * File name helpers of the video creator.
 */
public final class FileNameUtil {
    /** Read by callers to make sure the class is initialized; holds no state. */
    public static int initFlag;

    private FileNameUtil() {
    }

    /** Index of the last '/' or '\\' in the name, or -1 when there is none (or the name is null). */
    public static int indexOfLastSeparator(String name) {
        if (name == null) {
            return -1;
        }
        return Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
    }
}
