// Stand-in for the language runtime's two-argument function type.
package functions;

public interface Function2 {
    Object invoke(Object p1, Object p2);
}
