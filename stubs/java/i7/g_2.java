// Stand-in for the coroutine library's CoroutineContext.Key (shrunk name).
package i7;

public interface g_2 {
}
