// Stand-in for the coroutine library's state object threaded through a context fold.
package fold;

public class FoldState {
}
