// Stand-in for the review library's service client: has a session only when the store is installed.
package playreview;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.emoji2.text.u_2;

import playcore.PlayCoreSessionManager;

public class PlayReviewManagerFactory {
    public static final u_2 logger = new u_2("ReviewService");
    public final String packageName;
    public final PlayCoreSessionManager sessionManager;

    public PlayReviewManagerFactory(Context context) {
        packageName = context.getPackageName();
        sessionManager = storeInstalled(context) ? new PlayCoreSessionManager(logger) : null;
    }

    private static boolean storeInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
