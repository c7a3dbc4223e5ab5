// Stands in for Compose's SemanticsPropertiesKt setters.
package unnamed;

public final class SemanticsSetters {
	public static void setShape(SemanticsReceiver receiver, NodeShape shape) {
		receiver.put("Shape", shape);
	}
}
