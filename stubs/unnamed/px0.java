// Stands in for androidx's ViewTreeLifecycleOwner.get: the owner tagged on the view or its nearest parent.
package unnamed;

import android.view.View;

import com.evviro.anime.depth.live.wallpaper.R;

public final class px0 {
    private px0() {
    }

    public static Object x(View view) {
        return tagged(view, R.id.view_tree_lifecycle_owner);
    }

    // The tag under the key on the view or its nearest parent that has one.
    static Object tagged(View view, int key) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Object owner = v.getTag(key);
            if (owner != null) {
                return owner;
            }
        }
        return null;
    }
}
