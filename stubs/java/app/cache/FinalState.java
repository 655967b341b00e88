// Stand-in for the data-store library's Final state: a store closed by a failure.
package app.cache;

public final class FinalState extends StoreState {
    public final Throwable cause;

    public FinalState(Throwable cause) {
        this.cause = cause;
    }
}
