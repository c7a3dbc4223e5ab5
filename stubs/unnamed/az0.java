// Stands in for androidx's ViewTreeSavedStateRegistryOwner.get: the owner tagged on the view or its nearest parent.
package unnamed;

import android.view.View;

import com.evviro.anime.depth.live.wallpaper.R;

public final class az0 {
    private az0() {
    }

    public static Object t(View view) {
        return px0.tagged(view, R.id.view_tree_saved_state_registry_owner);
    }
}
