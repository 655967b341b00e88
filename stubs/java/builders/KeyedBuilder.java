// Stand-in for a library builder that takes a key and builds a result carrying it.
package builders;

import built.BuildResult;

public class KeyedBuilder {
    private Object key;

    public void setKey(Object key) {
        this.key = key;
    }

    public BuildResult build() {
        return new BuildResult(key);
    }
}
