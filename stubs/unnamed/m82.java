// Stands in for androidx's ViewTreeViewModelStoreOwner.get (the owner tagged on a view or its parents) and ContextCompat.checkSelfPermission.
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evviro.anime.depth.live.wallpaper.R;

public final class m82 {
    private m82() {
    }

    public static Object x(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Object owner = v.getTag(R.id.view_tree_view_model_store_owner);
            if (owner != null) {
                return owner;
            }
        }
        return null;
    }

    public static int k(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
