// Stand-in for the review library's review manager base: holds the main-thread handler its flow reports on.
package d3;

import android.os.Handler;
import android.os.Looper;

public class f2_2 {
    public final Object r = new Handler(Looper.getMainLooper());
}
