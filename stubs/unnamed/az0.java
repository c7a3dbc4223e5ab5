// Stands in for androidx's ViewTreeSavedStateRegistryOwner.get: the owner tagged on the view or its nearest parent.
package unnamed;

import android.view.View;

import com.evviro.anime.depth.live.wallpaper.R;

public final class az0 {
    private az0() {
    }

    public static Object t(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Object owner = v.getTag(R.id.view_tree_saved_state_registry_owner);
            if (owner != null) {
                return owner;
            }
        }
        return null;
    }
}
