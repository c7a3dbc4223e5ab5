/*
 * Lists the date display styles as a serializable enum. The companion hands out a single
 * serializer that cachedSerializerDelegate creates lazily on first use. ENTRIES is a fixed wrapper
 * over values(), and getEntries returns it.
 */
package com.evviro.anime.depth.live.wallpaper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;

import unnamed.LazyInitializer;

@Serializable
public enum DateFormat {
    FULL_DATE,
    SHORT_DATE,
    NUMERIC_SLASH,
    NUMERIC_DOT,
    NUMERIC_DASH,
    MONTH_DAY,
    DAY_MONTH,
    SHORT_MONTH_DAY,
    DAY_ONLY,
    DATE_ONLY;

    public static final Companion Companion = new Companion();
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(24));
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    private static final KSerializer buildSerializer() {
        // The serializer is built from the enum's fully qualified name and values(), so renaming a
        // constant changes how already-stored values decode.
        return EnumsKt.createSimpleEnumSerializer("com.evviro.anime.depth.live.wallpaper.DateFormat", values());
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public static final class Companion {
        public final KSerializer<DateFormat> serializer() {
            return (KSerializer) DateFormat.cachedSerializerDelegate.getValue();
        }
    }
}
