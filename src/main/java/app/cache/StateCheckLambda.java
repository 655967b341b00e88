/*
 * A suspend predicate that tells whether a StoreState passed to it is the very instance given as
 * target. create binds the state under test to a fresh copy, and invoke runs that copy at once.
 * The answer is false whenever target is a DataState or FinalState, even if both are the same
 * object.
 */
package app.cache;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StateCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object subject;
    public final StoreState target;

    public StateCheckLambda(StoreState target, Continuation continuation) {
        super(2, continuation);
        this.target = target;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StateCheckLambda stateCheckLambda = new StateCheckLambda(this.target, continuation);
        stateCheckLambda.subject = obj;
        return stateCheckLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateCheckLambda) create((StoreState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        StoreState current = (StoreState) this.subject;
        StoreState expected = this.target;
        return !(expected instanceof DataState) && !(expected instanceof FinalState) && current == expected;
    }
}
