/*
 * Packs several two-argument fold and callback functions into one Lambda class, with kind choosing
 * the behavior and one shared static instance per kind. Most kinds take an accumulator and a
 * context element. Kind 1 joins element names, kind 2 merges contexts while keeping the
 * interceptor last, kind 3 adds with plus, kind 5 counts, and kinds 4, 6 and 8 hand the
 * accumulator back unchanged. Kind 0 instead fails the pending acknowledgement of an
 * UpdateMessage.
 */
package app.cache;

import casts.TypeChecks;
import fold.FoldState;
import kotlin.Unit;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CompletableDeferred;

import java.util.concurrent.CancellationException;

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
     * Only kind 2 merges by hand; every other kind, including kind 3, returns acc.plus(element).
     * Kind 2 first drops any element with the same key from acc, so the new element replaces the
     * old one. If nothing else is left, it returns the element alone.
     */
    public final CoroutineContext combineContexts(CoroutineContext.Element element, CoroutineContext acc) {
        CoroutineContext result = element;
        switch (this.kind) {
            case 2: {
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                CoroutineContext removed = acc.minusKey(element.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                if (removed != empty) {
                    // Keeps the interceptor as the outermost element.
                    ContinuationInterceptor interceptor = removed.get(ContinuationInterceptor.Key);
                    if (interceptor == null) {
                        result = new CombinedContext(removed, element);
                    } else {
                        CoroutineContext left = removed.minusKey(ContinuationInterceptor.Key);
                        result = left == empty
                                ? new CombinedContext(element, interceptor)
                                : new CombinedContext(new CombinedContext(left, element), interceptor);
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
                // Only an UpdateMessage carries an ack to fail; other message types are ignored.
                // When no cause is given, a new CancellationException is used.
                if (message instanceof UpdateMessage) {
                    UpdateMessage update = (UpdateMessage) message;
                    Throwable th = cause == null
                            ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                            : cause;
                    ((CompletableDeferred) update.ack).completeExceptionally(th);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String str = (String) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                Intrinsics.checkNotNullParameter(str, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // The empty accumulator starts the list, so folding elements A and B from "" gives
                // "A", then "A, B".
                return str.length() == 0 ? element.toString() : str + ", " + element;
            }
            case 2: {
                CoroutineContext context = (CoroutineContext) obj;
                return combineContexts((CoroutineContext.Element) obj2, context);
            }
            case 3: {
                CoroutineContext context = (CoroutineContext) obj;
                return combineContexts((CoroutineContext.Element) obj2, context);
            }
            // Kinds 4, 6 and 8 ignore the element apart from its cast, which still throws
            // ClassCastException for a non-element, and return the accumulator as given.
            case 4: {
                boolean value = (Boolean) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                return value;
            }
            case 5: {
                int count = ((Number) obj).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                // Adds one per element, so a fold starting at 0 yields the number of elements.
                return count + 1;
            }
            case 6: {
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                return obj;
            }
            case 7: {
                TypeChecks.check(obj);
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                return null;
            }
            default: {
                FoldState state = (FoldState) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                return state;
            }
        }
    }
}
