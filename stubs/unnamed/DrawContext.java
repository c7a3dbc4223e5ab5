// Stands in for Compose's ContentDrawScope: draws on a Canvas of a given size and layout direction, content last.
package unnamed;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class DrawContext {
	public final BaseDrawScope drawScope;
	private final Canvas canvas;
	private final LayoutDir direction;
	private final Drawable content;

	public DrawContext(Canvas canvas, float width, float height, LayoutDir direction, Drawable content) {
		this.canvas = canvas;
		this.drawScope = new BaseDrawScope(OutlineDrawing.pack(width, height));
		this.direction = direction;
		this.content = content;
	}

	public LayoutDir getLayoutDirection() {
		return direction;
	}

	// Only the Fill style exists, and Paint fills by default.
	public void drawRect(PaintBrush brush, long topLeft, long size, float alpha, FillStyle style) {
		float left = x(topLeft), top = y(topLeft);
		canvas.drawRect(left, top, left + x(size), top + y(size), paint(brush, alpha));
	}

	public void drawRoundRect(PaintBrush brush, long topLeft, long size, long cornerRadius, float alpha, FillStyle style) {
		float left = x(topLeft), top = y(topLeft);
		canvas.drawRoundRect(left, top, left + x(size), top + y(size), x(cornerRadius), y(cornerRadius), paint(brush, alpha));
	}

	// Compose numbers its blend modes in the order of the framework's BlendMode (3: SrcOver).
	public void drawPath(OutlinePath path, PaintBrush brush, float alpha, FillStyle style, int blendMode) {
		Paint paint = paint(brush, alpha);
		paint.setBlendMode(BlendMode.values()[blendMode]);
		canvas.drawPath(path, paint);
	}

	public void drawContent() {
		content.draw(canvas);
	}

	private static Paint paint(PaintBrush brush, float alpha) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		brush.applyTo(paint, alpha);
		return paint;
	}

	private static float x(long packed) {
		return Float.intBitsToFloat((int) (packed >> 32));
	}

	private static float y(long packed) {
		return Float.intBitsToFloat((int) packed);
	}
}
