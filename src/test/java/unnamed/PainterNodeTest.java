/*
 * Draws a PainterNode into a 100x50 bitmap through a DrawContext whose content is a blue 10x10
 * ColorDrawable. It checks that the background is painted beneath the content, with shape, brush
 * and alpha applied. It also checks that the outline is cached until the size or layout changes.
 * Colours are given as an Android colour int shifted into the upper 32 bits of a long.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PainterNodeTest {
	private final Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);

	private DrawContext scope(float width, float height) {
		ColorDrawable content = new ColorDrawable(Color.BLUE);
		content.setBounds(0, 0, 10, 10);
		return new DrawContext(new Canvas(bitmap), width, height, LayoutDir.Ltr, content);
	}

	@Test
	public void drawsBackgroundBehindContent() {
		PainterNode node = new PainterNode();
		node.shape = Shapes.RECTANGLE;
		node.color = (long) Color.RED << 32;
		node.draw(scope(100, 50));
		// Pixel (5,5) is blue, so the content is drawn after the background.
		assertEquals(Color.BLUE, bitmap.getPixel(5, 5));
		assertEquals(Color.RED, bitmap.getPixel(50, 25));
		// The far corner is red, so the rectangle fills the full 100x50 area.
		assertEquals(Color.RED, bitmap.getPixel(99, 49));

		bitmap.eraseColor(Color.TRANSPARENT);
		node.shape = new NodeShape(20);
		node.color = ColorValues.UNSPECIFIED;
		node.brush = new PaintBrush((long) Color.GREEN << 32);
		node.alpha = 0.5f;
		node.draw(scope(100, 50));
		// With NodeShape(20) the corner pixels stay transparent, unlike the rectangle.
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(99, 0));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 49));
		// alpha 0.5 turns the brush's full green into alpha 128 (255 * 0.5 = 127.5 rounded), while
		// the blue content below keeps full alpha.
		assertEquals(Color.argb(128, 0, 255, 0), bitmap.getPixel(50, 25));
		assertEquals(Color.BLUE, bitmap.getPixel(5, 5));
	}

	@Test
	public void reusesOutlineUntilSizeOrLayoutChanges() {
		int[] redraws = {0};
		PainterNode node = new PainterNode();
		node.owner = new View(RuntimeEnvironment.getApplication()) {
			@Override
			public void invalidate() {
				redraws[0]++;
			}
		};
		node.shape = new NodeShape(8);
		node.color = (long) Color.RED << 32;
		node.draw(scope(100, 50));
		ShapeOutline first = node.lastOutline;
		// A new but equal NodeShape at the same size still reuses the cached outline.
		node.shape = new NodeShape(8);
		node.draw(scope(100, 50));
		assertSame(first, node.lastOutline);
		// A width of 60 instead of 100 builds a new outline.
		node.draw(scope(60, 50));
		assertNotSame(first, node.lastOutline);

		// onLayoutChanged drops the cache and invalidates the owner view exactly once.
		node.onLayoutChanged();
		assertNull(node.lastOutline);
		assertEquals(1, redraws[0]);

		SemanticsReceiver semantics = new SemanticsReceiver();
		node.applySemantics(semantics);
		assertSame(node.shape, semantics.get("Shape"));
	}
}
