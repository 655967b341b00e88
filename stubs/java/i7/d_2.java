// Stand-in for the coroutine library's Continuation (shrunk names): g getContext, j resumeWith.
package i7;

public interface d_2 {
    h_2 g();

    void j(Object result);
}
