// Stand-in for the data-store library's Data state: a store holding a value read.
package app.cache;

public final class DataState extends StoreState {
    public final Object value;

    public DataState(Object value) {
        this.value = value;
    }
}
