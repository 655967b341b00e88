// Stand-in for the coroutine library's CoroutineContext.Element: a context holding only itself.
package coroutines;

public interface ContextElement extends CoroutineContext {
    Key getKey();

    @Override
    default ContextElement get(Key key) {
        return getKey() == key ? this : null;
    }

    @Override
    default CoroutineContext minusKey(Key key) {
        return getKey() == key ? EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    default CoroutineContext plus(CoroutineContext context) {
        return CombinedContext.add(this, context);
    }
}
