/*
 * Static pass-throughs to the platform. checkSelfPermission forwards to checkPermission, which
 * asks the context, and shouldShowRationale always asks the activity about the camera permission.
 */
package permission;

import android.app.Activity;
import android.content.Context;

// Asks the platform about the camera permission that the scan buttons need.
public final class PermissionHelper {
    public static int checkPermission(Context context, String permission) {
        // The result is the platform's grant code, which is 0 when the permission is granted.
        return context.checkSelfPermission(permission);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return checkPermission(context, permission);
    }

    public static boolean shouldShowRationale(Activity activity) {
        return activity.shouldShowRequestPermissionRationale("android.permission.CAMERA");
    }
}
