// Stands in for androidx's ViewTreeViewModelStoreOwner.get (the owner tagged on a view or its parents).
package unnamed;

import android.view.View;

import com.evviro.anime.depth.live.wallpaper.R;

public final class m82 {
    private m82() {
    }

    public static Object x(View view) {
        return px0.tagged(view, R.id.view_tree_view_model_store_owner);
    }
}
