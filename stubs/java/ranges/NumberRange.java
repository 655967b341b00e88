// Stand-in for the ranges library's IntRange: first..last, both inclusive.
package ranges;

public final class NumberRange extends NumberProgression {
    public NumberRange(int first, int last) {
        super(first, last);
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
