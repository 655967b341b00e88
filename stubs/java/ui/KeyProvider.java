// Stand-in for a library type that hands out the key a builder takes.
package ui;

public interface KeyProvider {
    Object getKey();
}
