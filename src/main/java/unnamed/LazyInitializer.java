/*
 * Supplies lazily built values by mode: mode 24 returns the serializer from
 * DateFormat.createSerializer(), and any other mode throws IllegalStateException naming the mode.
 */
package unnamed;

import com.evviro.anime.depth.live.wallpaper.DateFormat;

import kotlin.jvm.functions.Function0;

// The app's lazy initializers, chosen by the mode given at construction.
public final class LazyInitializer implements Function0<Object> {
    private final int mode;

    public LazyInitializer(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 24:
                return DateFormat.createSerializer();
            default:
                throw new IllegalStateException("No initializer for mode " + mode);
        }
    }
}
