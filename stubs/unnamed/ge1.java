// Stands in for kotlin.enums.EnumEntries: the constants of an enum as a fixed list.
package unnamed;

import java.util.AbstractList;
import java.util.List;

public final class ge1<E extends Enum<E>> extends AbstractList<E> {
    private final List<E> entries;

    ge1(List<E> entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
