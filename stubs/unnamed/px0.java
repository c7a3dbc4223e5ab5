// Stands in for androidx's ViewTreeLifecycleOwner.get: the owner tagged on the view or its nearest parent.
package unnamed;

import android.view.View;

import com.evviro.anime.depth.live.wallpaper.R;

public final class px0 {
    private px0() {
    }

    public static Object x(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Object owner = v.getTag(R.id.view_tree_lifecycle_owner);
            if (owner != null) {
                return owner;
            }
        }
        return null;
    }
}
