// Stands in for Compose's drawscope.Fill, the only draw style used.
package unnamed;

public final class FillStyle {
	public static final FillStyle INSTANCE = new FillStyle();
}
