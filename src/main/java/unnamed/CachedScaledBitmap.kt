package unnamed

import android.graphics.Bitmap

// A layer scaled for one surface size, kept with the source it was made from.
class CachedScaledBitmap(val source: Bitmap, val width: Int, val height: Int, val bitmap: Bitmap, val left: Float, val top: Float)
