/*
 * Value object pairing two Filter2 values with a Marker. Equality and hashing go through Objects,
 * so any of the three fields may be null.
 */
package app.model;

import java.util.Objects;

import filters.Filter2;
import filters.Marker;

public final class Selection {
    public final Filter2 first;
    public final Filter2 second;
    public final Marker index;

    public Selection(Filter2 filter2, Filter2 filter22, Marker marker) {
        this.first = filter2;
        this.second = filter22;
        this.index = marker;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof Selection)) {
            return false;
        }
        Selection selection = (Selection) object;
        return Objects.equals(this.first, selection.first) && Objects.equals(this.second, selection.second) && Objects.equals(this.index, selection.index);
    }

    @Override
    public final int hashCode() {
        // XOR makes the hash the same when first and second are swapped, though equals still tells
        // those two apart.
        return Objects.hashCode(this.first) ^ Objects.hashCode(this.second) ^ Objects.hashCode(this.index);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("[ ");
        stringBuilder.append(this.first);
        stringBuilder.append(" , ");
        stringBuilder.append(this.second);
        stringBuilder.append(" : ");
        Marker marker = this.index;
        // Prints the marker's value field, so a Marker with value 3 gives "[ a , b : 3 ]". The
        // first and second fields go through StringBuilder.append, so a null one prints as "null".
        stringBuilder.append(marker == null ? "null" : Integer.valueOf(marker.value));
        stringBuilder.append(" ]");
        return stringBuilder.toString();
    }
}
