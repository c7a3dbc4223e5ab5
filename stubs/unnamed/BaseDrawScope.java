// Stands in for Compose's DrawScope: the drawing size, and drawRect's default-argument bridges.
package unnamed;

public final class BaseDrawScope {
	private final long size;

	public BaseDrawScope(long size) {
		this.size = size;
	}

	public long getSize() {
		return size;
	}

	public static void drawColorRect(DrawContext scope, long color, long topLeft, long size, float alpha, int mask) {
		drawBrushRect(scope, new PaintBrush(color), topLeft, size, alpha, null, mask);
	}

	// Kotlin's default mask: bit i set means argument i (after the receiver) takes its default.
	public static void drawBrushRect(DrawContext scope, PaintBrush brush, long topLeft, long size, float alpha,
			FillStyle style, int mask) {
		scope.drawRect(brush, (mask & 2) != 0 ? 0L : topLeft, (mask & 4) != 0 ? scope.drawScope.getSize() : size,
				(mask & 8) != 0 ? 1f : alpha, (mask & 16) != 0 ? FillStyle.INSTANCE : style);
	}
}
