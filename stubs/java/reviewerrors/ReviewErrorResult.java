// Stand-in for the review library's error: the store's review service is not available.
package reviewerrors;

public class ReviewErrorResult extends Exception {
    public ReviewErrorResult() {
        super("review service not available");
    }
}
