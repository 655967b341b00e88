// Stand-in for the appcompat library's permission-request helper, handing on to Activity.requestPermissions.
package androidx.appcompat.widget;

import android.app.Activity;

public final class q0_2 {
    // Every caller asks with request code 1000, which their onRequestPermissionsResult handles.
    public static void s(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1000);
    }

    public static void t(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1000);
    }

    public static void u(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1000);
    }
}
