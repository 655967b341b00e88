package app.cache;

import casts.TypeChecks;
import com.google.android.gms.internal.measurement.q0_2;
import coroutines.CombinedContext;
import coroutines.ContextElement;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;
import fold.FoldState;
import jobs.CompletableJob;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CancellationException;

/**
 * Coroutine-context operations for fold and combine, chosen by kind. The named constants are the
 * shared instances, one per kind.
 */
public final class CoroutineContextOps extends Lambda implements Function2 {
    public static final CoroutineContextOps CANCEL_HANDLER = new CoroutineContextOps(0);
    public static final CoroutineContextOps CHECK_EXCEPTION = new CoroutineContextOps(4);
    public static final CoroutineContextOps CLEAR_ELEMENT = new CoroutineContextOps(7);
    public static final CoroutineContextOps COMBINE_CONTEXTS = new CoroutineContextOps(2);
    public static final CoroutineContextOps COMBINE_ELEMENTS = new CoroutineContextOps(3);
    public static final CoroutineContextOps COUNT_ELEMENTS = new CoroutineContextOps(5);
    public static final CoroutineContextOps DEFAULT_ELEMENT = new CoroutineContextOps(8);
    public static final CoroutineContextOps JOIN_NAMES = new CoroutineContextOps(1);
    public static final CoroutineContextOps KEEP_ELEMENT = new CoroutineContextOps(6);
    public final int kind;

    public CoroutineContextOps(int kind) {
        super(2);
        this.kind = kind;
    }

    /**
     * Only kind 2 applies the interceptor ordering. Kind 3 reaches the default branch and uses
     * plain acc.plus(element).
     */
    public final CoroutineContext combineContexts(ContextElement element, CoroutineContext acc) {
        CoroutineContext result = element;
        switch (this.kind) {
            case 2: {
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // Drops any element with the same key, so the new element replaces it instead of
                // being duplicated.
                CoroutineContext removed = acc.minusKey(element.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                // If nothing else remains, the element alone is the result.
                if (removed != empty) {
                    // Keeps the interceptor as the outermost element.
                    q0_2 interceptorKey = q0_2.t;
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) removed.get(interceptorKey);
                    if (interceptor == null) {
                        result = new CombinedContext(element, removed);
                    } else {
                        CoroutineContext left = removed.minusKey(interceptorKey);
                        result = left == empty
                                ? new CombinedContext(interceptor, element)
                                : new CombinedContext(interceptor, new CombinedContext(element, left));
                    }
                }
                return result;
            }
            default:
                return acc.plus(element);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Message message = (Message) obj;
                Throwable cause = (Throwable) obj2;
                Intrinsics.checkNotNullParameter(message, "msg");
                if (message instanceof UpdateMessage) {
                    UpdateMessage update = (UpdateMessage) message;
                    // Only an UpdateMessage has an ack to fail, and other messages are ignored. A
                    // null cause is replaced by a CancellationException so the ack still
                    // completes.
                    Throwable th = cause == null
                            ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                            : cause;
                    ((CompletableJob) update.ack).completeExceptionally(th);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String str = (String) obj;
                ContextElement element = (ContextElement) obj2;
                Intrinsics.checkNotNullParameter(str, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // Joins element names. For example, "" and A give "A", then "A" and B give "A, B".
                return str.length() == 0 ? element.toString() : str + ", " + element;
            }
            case 2: {
                CoroutineContext context = (CoroutineContext) obj;
                return combineContexts((ContextElement) obj2, context);
            }
            case 3: {
                CoroutineContext context = (CoroutineContext) obj;
                return combineContexts((ContextElement) obj2, context);
            }
            case 4: {
                // Returns the accumulator unchanged and ignores the element.
                boolean value = (Boolean) obj;
                ContextElement element = (ContextElement) obj2;
                return value;
            }
            case 5: {
                int count = ((Number) obj).intValue();
                ContextElement element = (ContextElement) obj2;
                // Counts elements. A fold starting from 0 over three elements gives 3.
                return count + 1;
            }
            case 6: {
                ContextElement element = (ContextElement) obj2;
                return obj;
            }
            case 7: {
                TypeChecks.check(obj);
                ContextElement element = (ContextElement) obj2;
                return null;
            }
            default: {
                FoldState state = (FoldState) obj;
                ContextElement element = (ContextElement) obj2;
                return state;
            }
        }
    }
}
