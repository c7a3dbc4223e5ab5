package unnamed;

import java.util.function.Consumer;

// The app's activity-result callbacks; mode 0 takes the notification-permission answer.
public final class PermissionResultCallback implements Consumer<Object> {
    public PermissionResultCallback(int mode) {
    }

    // The app does not react to the answer: a grant or a denial changes nothing here.
    @Override
    public void accept(Object result) {
    }
}
