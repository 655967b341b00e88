package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Shared continuation that ignores every result.
 */
public final class EmptyContinuation implements Continuation<Object> {
    public EmptyContinuation() {
    }

    /**
     * One shared instance is enough, since resumeWith ignores its argument and the class has no fields.
     */
    public static final EmptyContinuation EMPTY = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
    }
}
