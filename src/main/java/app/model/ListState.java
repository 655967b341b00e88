/*
 * Holds a code, a checked flag and a list of items. Equality and hash use only the items and the
 * flag, so two states that differ only in code compare equal.
 */
package app.model;

import java.util.ArrayList;

public final class ListState {
    public final int code;
    public final boolean checked;
    public final ArrayList items;

    public ListState(int n, ArrayList arrayList) {
        // Copies the given list, so later changes to the caller's list do not reach this state;
        // checked always starts false.
        this.items = new ArrayList(arrayList);
        this.code = n;
        this.checked = false;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ListState)) {
            return false;
        }
        ListState listState = (ListState) object;
        return this.items.equals(listState.items) && this.checked == listState.checked;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode() ^ Boolean.valueOf(this.checked).hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + this.items + " }";
    }
}
