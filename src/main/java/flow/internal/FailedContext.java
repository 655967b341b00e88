package flow.internal;

import p7.p_2;

/**
 * Context that forwards every operation to a delegate and also keeps the throwable it was created with.
 */
public final class FailedContext implements i7.h_2 {

    /**
     * All four methods return the delegate's result unchanged; cause is stored but none of them
     * read it.
     */
    public final i7.h_2 delegate;
    public final Throwable cause;

    public FailedContext(i7.h_2 delegate, Throwable cause) {
        this.cause = cause;
        this.delegate = delegate;
    }

    @Override
    public final i7.h_2 b(i7.g_2 key) {
        return delegate.b(key);
    }

    @Override
    public final i7.h_2 e(i7.h_2 context) {
        return delegate.e(context);
    }

    @Override
    public final i7.f_2 i(i7.g_2 key) {
        return delegate.i(key);
    }

    @Override
    public final Object k(Object initial, p_2 operation) {
        return delegate.k(initial, operation);
    }
}
