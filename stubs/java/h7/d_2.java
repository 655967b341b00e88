// Stand-in for the language runtime's type intrinsics (shrunk names): c checks a function's arity before a cast.
package h7;

public final class d_2 {
    private d_2() {
    }

    public static Object c(int arity, Object function) {
        if (function != null && !(function instanceof q7.g_2 && ((q7.g_2) function).arity == arity)) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to a function of arity " + arity);
        }
        return function;
    }
}
