// Stand-in for the coroutine library's CoroutineContext: a set of elements looked up by key.
package coroutines;

public interface CoroutineContext {
    ContextElement get(Key key);

    CoroutineContext minusKey(Key key);

    CoroutineContext plus(CoroutineContext context);

    /** Stand-in for CoroutineContext.Key. */
    interface Key {
    }
}
