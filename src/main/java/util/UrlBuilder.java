/*
 * All three methods append both strings to the caller's builder and return its whole content, so
 * text already in the builder becomes a prefix. Example: builder "x", first "a", second "b" gives
 * "xab".
 */
package util;

// Joins a base and a path (or any two texts) on the given builder.
public final class UrlBuilder {
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendPath(StringBuilder builder, String base, String path) {
        return concat(builder, base, path);
    }

    public static String append(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }
}
