// Stand-in for the review library's ReviewException: the store's review service is not available.
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    /**
     * Carries no error code, unlike the library's ReviewException, which is built with one and
     * reports it.
     */
    public ReviewException() {
        super("review service not available");
    }
}
