// Stands in for Compose's OutlineKt: fills an outline with a colour.
package unnamed;

public final class OutlineDrawing {
	public static void drawOutline(DrawContext scope, ShapeOutline outline, long color) {
		PaintBrush brush = new PaintBrush(color);
		if (outline instanceof RectOutline) {
			FloatRect rect = ((RectOutline) outline).rect;
			scope.drawRect(brush, pack(rect.left, rect.top), sizeOf(rect), 1f, FillStyle.INSTANCE);
		} else if (outline instanceof RoundedOutline && ((RoundedOutline) outline).path == null) {
			RoundRectBounds b = ((RoundedOutline) outline).roundRect;
			float radius = Float.intBitsToFloat((int) (b.topLeftRadius >> 32));
			scope.drawRoundRect(brush, pack(b.left, b.top), pack(b.right - b.left, b.bottom - b.top),
					pack(radius, radius), 1f, FillStyle.INSTANCE);
		} else {
			OutlinePath path = outline instanceof RoundedOutline ? ((RoundedOutline) outline).path
					: ((PathOutline) outline).path;
			scope.drawPath(path, brush, 1f, FillStyle.INSTANCE, 3);
		}
	}

	public static long sizeOf(FloatRect rect) {
		return pack(rect.right - rect.left, rect.bottom - rect.top);
	}

	// Two floats in one long: x's bits high, y's low, as Compose packs offsets and sizes.
	static long pack(float x, float y) {
		return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
	}
}
