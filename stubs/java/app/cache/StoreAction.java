// Stand-in for a data-store library suspend function resumed through app.cache.StateMachineContinuation.
package app.cache;

import kotlin.coroutines.Continuation;

public interface StoreAction {
    Object perform(Object value, Continuation continuation);
}
