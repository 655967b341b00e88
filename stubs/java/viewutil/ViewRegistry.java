// Stand-in for the core library's weak map of views kept by its view helpers.
package viewutil;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();

    private ViewRegistry() {
    }
}
