// Stand-in for the language runtime's two-argument function type (shrunk names): h invoke.
package p7;

public interface p_2 {
    Object h(Object p1, Object p2);
}
