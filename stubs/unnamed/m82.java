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
        return px0.tagged(view, R.id.view_tree_view_model_store_owner);
    }

    public static int k(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
