// Stand-in for the coroutine library's ContinuationInterceptor context element.
package coroutines;

public interface ContinuationInterceptor extends ContextElement {
}
