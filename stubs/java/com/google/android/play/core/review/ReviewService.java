// Stand-in for the review library's ReviewService (its client of the store's review service): has a
// session only when the store is installed.
package com.google.android.play.core.review;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.play.core.review.internal.PlayCoreLogger;
import com.google.android.play.core.review.internal.PlayCoreSessionManager;

public class ReviewService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");
    public final String packageName;
    public final PlayCoreSessionManager sessionManager;

    public ReviewService(Context context) {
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
