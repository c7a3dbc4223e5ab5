/*
 * Builds the launcher screen in code inside the host: a title, a button that opens the
 * live-wallpaper picker, and three titled sections. Three coroutines on one MainScope then fill
 * the banner, category and explore sections independently. The scope is cancelled when the host
 * detaches, which stops pending loads and click tracking.
 */
package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evviro.anime.depth.live.wallpaper.ClockLiveWallpaperService
import com.evviro.anime.depth.live.wallpaper.R
import com.evviro.anime.depth.live.wallpaper.model.Category
import com.evviro.anime.depth.live.wallpaper.models.Banner
import com.evviro.anime.depth.live.wallpaper.network.ExploreClient
import com.evviro.anime.depth.live.wallpaper.repository.ApiConfig
import com.evviro.anime.depth.live.wallpaper.repository.BannerRepository
import com.evviro.anime.depth.live.wallpaper.repository.CategoryRepository
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

// The app's screen content (mode 1, the launcher screen): banners, categories, the explore list of other apps
// and the live-wallpaper button.
class ScreenContent(private val activity: Activity, mode: Int) : (ViewGroup) -> Unit {
    override fun invoke(host: ViewGroup) {
        val column = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(24, 24, 24, 24)
        }
        column.addView(text(activity.getString(R.string.app_name), 24f, true))
        column.addView(Button(activity).apply {
            setText(R.string.set_wallpaper)
            setOnClickListener {
                // Opens the system live-wallpaper picker with this app's service already chosen.
                activity.startActivity(Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(activity, ClockLiveWallpaperService::class.java)))
            }
        })
        // Created in this order, so banners, categories and explore appear under the button in
        // that order.
        val banners = section(column, R.string.banners)
        val categories = section(column, R.string.categories)
        val apps = section(column, R.string.explore)
        host.addView(ScrollView(activity).apply { addView(column) })

        // Set before the repository calls below need it.
        ApiConfig.appContext = activity.applicationContext
        val scope = MainScope()
        host.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) = scope.cancel()
        })
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            val list = suspendCoroutineUninterceptedOrReturn<Any?> { BannerRepository.getBanners(it) } as List<Banner>
            for (banner in list) {
                banners.addView(LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(0, 12, 0, 12)
                    addView(text(banner.title, 18f, true))
                    addView(text(banner.subtitle, 14f, false))
                    setOnClickListener {
                        // Tracking runs in the same scope, so it is dropped if the screen detaches
                        // first; its result is ignored.
                        scope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { BannerRepository.trackBannerClick(banner.id, it) } }
                    }
                })
            }
        }
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            val list = CategoryRepository().getCategories(activity) as List<Category>
            for (category in list) categories.addView(text(category.name, 16f, false))
        }
        scope.launch {
            // Served beside the API: its base URL up to the last "/". Unconfigured or failed, the list stays empty.
            val base = ApiConfig.getBaseUrl()
            // An unconfigured API leaves the explore section empty.
            if (base.isEmpty()) return@launch
            val list = try {
                // Cutting after the last "/" turns ".../api/index" into ".../api/", as Retrofit
                // needs a base ending in "/". A base with no "/" gives an empty string, which
                // Retrofit rejects, so the catch returns with the list empty.
                ExploreClient.create(base.substring(0, base.lastIndexOf('/') + 1)).getApps()
            } catch (e: Exception) {
                return@launch
            }
            for (app in list) apps.addView(text(app.name, 16f, false).apply {
                // Only entries with a link respond to taps.
                if (app.link.isNotEmpty()) setOnClickListener { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.link))) }
            })
        }
    }

    // A titled section of the column; its entries go in the list returned.
    private fun section(column: LinearLayout, title: Int): LinearLayout {
        // The title goes in first, so it sits above the list returned.
        column.addView(text(activity.getString(title), 20f, true))
        return LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }.also { column.addView(it) }
    }

    private fun text(value: String, size: Float, bold: Boolean) = TextView(activity).apply {
        text = value
        textSize = size
        // Keeps the view's current family and only switches it to bold.
        if (bold) setTypeface(typeface, Typeface.BOLD)
    }
}
