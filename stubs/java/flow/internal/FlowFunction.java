// Stand-in for the flow library's shared three-argument emit function.
package flow.internal;

public final class FlowFunction extends q7.g_2 implements p7.q {
    public static final FlowFunction INSTANCE = new FlowFunction();

    private FlowFunction() {
        super(3);
    }
}
