// Stand-in for the coroutine library's ContinuationImpl: a suspend function's state, resumed by invokeSuspend.
package continuations;

import coroutines.Continuation;

public abstract class ContinuationImpl implements Continuation {
    public final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
