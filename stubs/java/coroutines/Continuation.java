// Stand-in for the coroutine library's Continuation (no member of it is called here).
package coroutines;

public interface Continuation {
}
