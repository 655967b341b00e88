// Stand-in for the language runtime's intrinsics: parameter null checks and null-safe equality.
package checks;

public final class Strings {
    private Strings() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
