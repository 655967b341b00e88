/*
 * Folding function that compares each element of an emission's context with the element of the
 * same key in the collector's collectContext. Matching elements add one to the running count. Any
 * mismatch outside the job key forces Integer.MIN_VALUE, and a job that does not descend from the
 * collector's job throws IllegalStateException.
 */
package flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * Counts the context elements of an emission and checks that it comes from the collecting coroutine.
 */
public final class ContextCheck extends Lambda implements Function2 {
    public final SafeCollector collector;

    public ContextCheck(SafeCollector collector) {
        super(2);
        this.collector = collector;
    }

    @Override
    public final Object invoke(Object count, Object element) {
        int value = ((Number) count).intValue();
        CoroutineContext.Element contextElement = (CoroutineContext.Element) element;
        CoroutineContext.Key key = contextElement.getKey();
        // Null when collectContext has no element for this key, which counts as a mismatch unless
        // the key is the job key.
        CoroutineContext.Element expected = collector.collectContext.get(key);
        // For the job key, climb from the emitting job through ScopeCoroutine jobs until expectedJob
        // or a job that is no ScopeCoroutine is reached. Ending anywhere else means another coroutine emitted.
        if (key == Job.Key) {
            Job expectedJob = (Job) expected;
            Job actualJob = (Job) contextElement;
            while (true) {
                // Reaching the top leaves actualJob null, which passes the check below only when
                // expectedJob is null too.
                if (actualJob == null) {
                    actualJob = null;
                    break;
                }
                if (actualJob == expectedJob || !(actualJob instanceof ScopeCoroutine)) {
                    break;
                }
                JobSupport scope = (JobSupport) actualJob;
                ChildHandle child = scope.getParentHandle$kotlinx_coroutines_core();
                if (child != null) {
                    actualJob = child.getParent();
                } else {
                    actualJob = null;
                }
            }
            if (actualJob != expectedJob) {
                throw new IllegalStateException((
                        "Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of " + actualJob + ", expected child of " + expectedJob + ".\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }
            // With no job in collectContext nothing is counted, so a match of two nulls adds 0.
            if (expectedJob != null) {
                value++;
            }
        } else {
            if (contextElement != expected) {
                // Later matches still add one, but from Integer.MIN_VALUE the total stays
                // negative. Starting from 0, three matching elements give 3, while a mismatch at
                // the second gives MIN_VALUE + 1.
                value = Integer.MIN_VALUE;
            } else {
                value++;
            }
        }

        return value;
    }
}
