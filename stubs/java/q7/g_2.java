// Stand-in for the language runtime's Lambda base class (shrunk name), which keeps the arity.
package q7;

public abstract class g_2 {
    public final int arity;

    public g_2(int arity) {
        this.arity = arity;
    }
}
