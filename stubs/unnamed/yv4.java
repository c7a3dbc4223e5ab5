// Stands in for kotlin.text.StringsKt.startsWith(String, String, boolean).
package unnamed;

import kotlin.text.StringsKt;

public final class yv4 {
    private yv4() {
    }

    public static boolean Y(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
