// Stand-in for the flow library's SafeCollector: a collector bound to the context it collects in.
package flow.internal;

public final class CheckedCollector {
    public final kotlin.coroutines.CoroutineContext context;

    public CheckedCollector(kotlin.coroutines.CoroutineContext context) {
        this.context = context;
    }
}
