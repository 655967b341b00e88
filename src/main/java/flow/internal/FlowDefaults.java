package flow.internal;

import p7.q;

/**
 * Holds the shared three-argument flow function.
 */
public abstract class FlowDefaults {

    public static final q DEFAULT_CONTEXT;

    static {
        // The field exposes this same shared INSTANCE, after the three-argument check below.
        FlowFunction function = FlowFunction.INSTANCE;
        // arity check before it is exposed as a three-argument function
        h7.d_2.c(3, function);
        DEFAULT_CONTEXT = function;
    }

}
