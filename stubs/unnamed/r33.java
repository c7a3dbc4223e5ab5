// Stands in for kotlin.enums.EnumEntriesKt.enumEntries(values).
package unnamed;

import kotlin.enums.EnumEntriesKt;

public final class r33 {
    private r33() {
    }

    public static <E extends Enum<E>> ge1<E> n(E[] values) {
        return new ge1<>(EnumEntriesKt.enumEntries(values));
    }
}
