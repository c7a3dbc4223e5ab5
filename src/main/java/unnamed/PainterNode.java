/*
 * Draws a background behind a node's content: an optional colour fill and an optional brush fill.
 * For the plain rectangle shape they are drawn straight across the area; for other shapes they are
 * drawn through an outline. The outline is cached along with the size, layout direction and shape
 * it was built for, and is reused until one of them changes. A layout change clears that cache and
 * asks for a redraw.
 */
package unnamed;

import java.util.Objects;

public final class PainterNode extends ModifierNode implements DrawNode, LayoutAwareNode, SemanticsNode {
	public ShapeOutline pendingOutline;
	
	public ShapeOutline lastOutline;
	public LayoutDir layoutDir;
	public NodeShape lastShape;
	public PaintBrush brush;	
	public long color;
	public float alpha;
	
	public long lastSize;
  
	
	public NodeShape shape;

	@Override
	public final boolean shouldAutoInvalidate() {
		return false;
	}

	@Override
	public final void onLayoutChanged() {
		// both dimensions NaN: size not known yet
		lastSize = 9205357640488583168L;
		layoutDir = null;
		lastOutline = null;
		lastShape = null;
		NodeInvalidation.invalidateDraw(this);
	}

	@Override
	public final void draw(DrawContext contentDrawScope) {
		BaseDrawScope drawScope = contentDrawScope.drawScope;
		// The rectangle shape needs no outline, so no outline is built and none of the cache
		// fields are read or updated.
		if (shape == Shapes.RECTANGLE) {
			if (!ColorValues.colorEquals(color, ColorValues.UNSPECIFIED)) {
				BaseDrawScope.drawColorRect(contentDrawScope, color, 0L, 0L, 0.0F, 126);
			}
			PaintBrush currentBrush = brush;
			if (currentBrush != null) {
				BaseDrawScope.drawBrushRect(contentDrawScope, currentBrush, 0L, 0L, alpha, null, 118);
			}
		} else {
			ShapeOutline outline;
			// The cache is used only when the size, the layout direction and an equal shape all
			// match; onLayoutChanged resets all three keys.
			if (SizeValues.sizeEquals(drawScope.getSize(), lastSize)
					&& contentDrawScope.getLayoutDirection() == layoutDir
					&& Equality.areEqual(lastShape, shape)) {
				outline = lastOutline;
				Objects.requireNonNull(outline);
			} else {
				// recomputes the outline into pendingOutline
				LifecycleBase.observeReads(this, new NodeTask(this, 4, contentDrawScope));
				// The observed task leaves its outline in pendingOutline; the field is taken and
				// cleared here so a later draw does not pick up a stale value.
				outline = pendingOutline;
				pendingOutline = null;
			}
			// The cache keys are refreshed after both a hit and a miss, so the next draw compares
			// against this frame.
			lastOutline = outline;
			lastSize = drawScope.getSize();
			layoutDir = contentDrawScope.getLayoutDirection();
			lastShape = shape;
			Objects.requireNonNull(outline);
			if (!ColorValues.colorEquals(color, ColorValues.UNSPECIFIED)) {
				OutlineDrawing.drawOutline(contentDrawScope, outline, color);
			}
			PaintBrush currentBrush = brush;
			if (currentBrush != null) {
				float currentAlpha = alpha;
				FillStyle fill = FillStyle.INSTANCE;
				if (outline instanceof RectOutline) {
					FloatRect rect = ((RectOutline) outline).rect;
					// Packs two floats into one long: the raw bits of left go in the high 32 bits
					// and those of top in the low 32, masked so that a negative int does not fill
					// the high half with ones. For example, left 0.0 and top 1.0 give
					// 0x000000003F800000.
					long topLeft = (long) Float.floatToRawIntBits(rect.left) << 32
							| Float.floatToRawIntBits(rect.top) & 0xffffffffL;
					contentDrawScope.drawRect(currentBrush, topLeft, OutlineDrawing.sizeOf(rect), currentAlpha, fill);
				} else if (outline instanceof RoundedOutline) {
					RoundedOutline rounded = (RoundedOutline) outline;
					OutlinePath path = rounded.path;
					if (path == null) {
						RoundRectBounds bounds = rounded.roundRect;
						float top = bounds.top;
						float left = bounds.left;
						// The radius comes from the high 32 bits of topLeftRadius and is used for
						// both axes of every corner. A rounded outline that has a path is drawn
						// through that path instead.
						float radius = Float.intBitsToFloat((int) (bounds.topLeftRadius >> 32));
						long topLeft = (long) Float.floatToRawIntBits(left) << 32
								| Float.floatToRawIntBits(top) & 0xffffffffL;
						float width = bounds.right - left;
						float height = bounds.bottom - top;
						contentDrawScope.drawRoundRect(currentBrush, topLeft,
								(long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL,
								(long) Float.floatToRawIntBits(radius) << 32
								| Float.floatToRawIntBits(radius) & 0xffffffffL, currentAlpha, fill);
					} else {
						contentDrawScope.drawPath(path, currentBrush, currentAlpha, fill, 3);
					}
				} else if (outline instanceof PathOutline) {
					contentDrawScope.drawPath(((PathOutline) outline).path, currentBrush, currentAlpha, fill, 3);
				} else {
					Failures.unreachable();
					return;
				}
			}
		}
		// The content is drawn after the background on every path that gets here, so it appears on
		// top.
		contentDrawScope.drawContent();
	}

	@Override
	public final void applySemantics(final SemanticsReceiver receiver) {
		SemanticsSetters.setShape(receiver, shape);
	}
}
