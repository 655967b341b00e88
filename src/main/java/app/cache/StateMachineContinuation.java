/*
 * Resumes StoreAction.perform after a suspension. invokeSuspend keeps the value it was resumed
 * with in result and sets label's sign bit, so perform, re-entered with a null first argument,
 * sees a negative label.
 */
package app.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public int label;
    public final StoreAction owner;
    public Object result;

    public StateMachineContinuation(StoreAction owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.perform(null, this);
    }
}
