// Stand-in for the review library's review manager: wraps the review service it asks and holds the
// main-thread handler its flow reports on.
package com.google.android.play.core.review;

import android.os.Handler;
import android.os.Looper;

/**
 * Declares no requestReviewFlow or launchReviewFlow, which the library's ReviewManager interface
 * has.
 */
public class ReviewManager {
    public final ReviewService reviewService;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewManager(ReviewService reviewService) {
        this.reviewService = reviewService;
    }
}
