/*
 * Coroutine context that passes get, fold, plus and minusKey straight to delegate and only adds a
 * stored throwable.
 */
package flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Context that forwards every operation to a delegate and also keeps the throwable it was created with.
 */
public final class FailedContext implements CoroutineContext {

    public final CoroutineContext delegate;
    public final Throwable cause;

    public FailedContext(CoroutineContext delegate, Throwable cause) {
        this.cause = cause;
        this.delegate = delegate;
    }

    @Override
    public final CoroutineContext minusKey(Key<?> key) {
        // Returns the delegate's own result, so minusKey and plus both drop this wrapper and its
        // cause.
        return delegate.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return delegate.plus(context);
    }

    @Override
    public final <E extends Element> E get(Key<E> key) {
        return delegate.get(key);
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return delegate.fold(initial, operation);
    }
}
