package util;

/** Parts of a file path: its name, and its name without the extension. */
public final class FileNameUtil {
    private FileNameUtil() {
    }

    /** The last part of the path: "/a/IDPhoto_1.jpg" gives "IDPhoto_1.jpg". */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The file's name without its extension: "/a/IDPhoto_1.jpg" gives "IDPhoto_1". */
    public static String getBaseName(String path) {
        String name = getFileName(path);
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getNameWithoutExtension(String path) {
        return getBaseName(path);
    }
}
