package unnamed;

import java.util.function.Consumer;

// The app's consent listeners: mode 7 hands an update failure on to the gathering-complete listener (mode 10).
public final class ConsentListener implements Consumer<Object> {
    private final int mode;
    private final Object target;

    public ConsentListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void accept(Object error) {
        if (mode == 7) {
            ((ConsentListener) target).accept(error);
        }
        // Mode 10: the startup already ran in onCreate when consent allowed it, so nothing more runs.
    }
}
