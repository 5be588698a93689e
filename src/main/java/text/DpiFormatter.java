package text;

/**
 * Joins path parts onto a builder that already holds the start of the path.
 */
public final class DpiFormatter {
    private DpiFormatter() {
    }

    public static String buildPath(String separator, String name, StringBuilder builder) {
        builder.append(separator);
        builder.append(name);
        return builder.toString();
    }
}
