// Stands in for kotlin.jvm.internal.Intrinsics' lateinit check.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class dh2 {
    private dh2() {
    }

    public static void H(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
