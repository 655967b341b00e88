// Stand-in for the ranges library's IntProgression: first and last (inclusive) values.
package ranges;

public class NumberProgression {
    public final int first;
    public final int last;

    public NumberProgression(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
