package flow.internal;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Holds the shared three-argument flow function.
 */
public abstract class FlowDefaults {

    public static final Function3 EMIT_FUN;

    static {
        // The field exposes this same shared INSTANCE, after the three-argument check below.
        EmitFunction function = EmitFunction.INSTANCE;
        // arity check before it is exposed as a three-argument function
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, 3);
        EMIT_FUN = function;
    }

}
