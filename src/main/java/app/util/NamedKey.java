/*
 * Key wrapping one name string. Two keys are equal when their names are equal, and a key hashes
 * and prints as the name itself.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class NamedKey {
    public final String name;

    public NamedKey(String string) {
        this.name = string;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = object instanceof NamedKey;
        boolean bl2 = false;
        if (bl) {
            bl2 = Intrinsics.areEqual(this.name, ((NamedKey)object).name);
        }
        return bl2;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null name, because it calls hashCode on the name directly.
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
