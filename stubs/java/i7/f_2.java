// Stand-in for the coroutine library's CoroutineContext.Element (shrunk name).
package i7;

public interface f_2 extends h_2 {
    g_2 getKey();
}
