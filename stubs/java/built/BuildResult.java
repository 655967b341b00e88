// Stand-in for the result built by builders.KeyedBuilder, carrying the key it was given.
package built;

public final class BuildResult {
    public final Object key;

    public BuildResult(Object key) {
        this.key = key;
    }
}
