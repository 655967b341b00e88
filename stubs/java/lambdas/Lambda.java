// Stand-in for the language runtime's Lambda base class, which keeps the function's arity.
package lambdas;

public abstract class Lambda {
    public final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }
}
