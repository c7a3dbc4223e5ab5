// Stands in for Compose's Brush: a solid colour, packed as Compose packs an sRGB colour (ARGB in the high 32 bits).
package unnamed;

import android.graphics.Paint;

public final class PaintBrush {
	public final long color;

	public PaintBrush(long color) {
		this.color = color;
	}

	void applyTo(Paint paint, float alpha) {
		paint.setColor((int) (color >>> 32));
		paint.setAlpha(Math.round(paint.getAlpha() * alpha));
	}
}
