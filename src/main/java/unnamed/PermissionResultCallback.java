package unnamed;

import java.util.function.Consumer;

// The app's activity-result callbacks; mode 0 takes the notification-permission answer.
public final class PermissionResultCallback implements Consumer<Object> {
    public PermissionResultCallback(int mode) {
    }

    // Not inferable: no reaction to the answer is in these files, so a grant or a denial changes nothing here.
    @Override
    public void accept(Object result) {
    }
}
