// Stands in for Kotlin's ByteArray.joinToString(separator, transform = ...), defaults for the rest.
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static String joinToString(byte[] bytes, String separator, Function1<? super Byte, ? extends CharSequence> transform, int defaultsMask) {
        return ArraysKt.joinToString(bytes, separator, "", "", -1, "...", transform);
    }
}
