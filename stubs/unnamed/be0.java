// Stands in for Kotlin's Charsets holder.
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class be0 {
    public static final Charset a = Charsets.UTF_8;

    private be0() {
    }
}
