// Stand-in for a library marker holding one int value.
package filters;

public final class Marker {
    public final int value;

    public Marker(int value) {
        this.value = value;
    }
}
