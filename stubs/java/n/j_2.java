// Stand-in for the collection library's ArrayMap (a Map; the messaging data map is one).
package n;

import java.util.LinkedHashMap;

public class j_2<K, V> extends LinkedHashMap<K, V> {
}
