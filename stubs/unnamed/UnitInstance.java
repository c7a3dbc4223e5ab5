// Stands in for kotlin.Unit.INSTANCE.
package unnamed;

import kotlin.Unit;

public final class UnitInstance {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitInstance() {
    }
}
