/*
 * Static helpers that keep no state.
 */
package lang;

/** Small language helpers the app's code calls. */
public final class LangUtils {
    /**
     * Private so the class is never instantiated.
     */
    private LangUtils() {
    }

    /** The ordinals 1..n of an enumeration with n values. */
    public static int[] ordinals(int n) {
        // n = 3 gives {1, 2, 3}; n = 0 gives an empty array; a negative n throws
        // NegativeArraySizeException.
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** Appends first and second to builder and returns the builder's text. */
    public static String concat(StringBuilder builder, String first, String second) {
        // Text already in the builder stays at the front: a builder holding "a", given "b" and
        // "c", returns "abc" and keeps that text.
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
