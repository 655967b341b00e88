// Stand-in for the flow library's SafeCollector: a collector bound to the context it collects in.
package flow.internal;

public final class CheckedCollector {
    public final i7.h_2 context;

    public CheckedCollector(i7.h_2 context) {
        this.context = context;
    }
}
