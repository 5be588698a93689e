package app.adapter;

import java.util.Iterator;

/**
 * Small shared helpers: string concatenation and joining, the steps of a generated hashCode()
 * (result = (result + hash(field)) * 31), and the error thrown when a list that must stay empty
 * holds an element.
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Joins the parts with nothing between them: a directory given with its trailing separator and a name. */
    public static String join(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static int combine(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }

    public static int combine(Object value, int result, int multiplier) {
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int combineHash(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }

    public static int combineHash(long value, int result, int multiplier) {
        return (result + Long.hashCode(value)) * multiplier;
    }

    public static int hashStep(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }

    /**
     * The listeners of these lists have no implementation in the app, so any element found is of
     * an unexpected type: it is taken and a ClassCastException returned for the caller to throw.
     */
    public static RuntimeException unexpectedElement(Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }
}
