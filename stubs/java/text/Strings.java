// Stand-in for the language runtime's null-safe equality of two strings.
package text;

public final class Strings {
    private Strings() {
    }

    public static boolean safeEquals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
