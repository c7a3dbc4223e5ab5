// Stands in for the key of a KeyedElement; its own equals and hashCode decide equality.
package unnamed;

public interface ElementKey {
}
