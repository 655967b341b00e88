// Stand-in for the review library's review manager: wraps the review service it asks.
package review;

import d3.f2_2;

public class ReviewManager extends f2_2 {
    public final Object reviewService;

    public ReviewManager(Object reviewService) {
        this.reviewService = reviewService;
    }
}
