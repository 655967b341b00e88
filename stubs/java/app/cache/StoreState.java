// Stand-in for the data-store library's State: what a store currently holds.
package app.cache;

public abstract class StoreState {
}
