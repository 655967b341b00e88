// Stand-in for the coroutine library's Job (shrunk name), a context element.
package y7;

public interface r0_2 extends kotlin.coroutines.CoroutineContext.Element {
}
