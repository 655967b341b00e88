// Stand-in for the shrinker's check left where a cast to a removed class was: only null passes.
package casts;

public final class TypeChecks {
    private TypeChecks() {
    }

    public static void check(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }
}
