// Stands in for an element identified by its key; it has no members of its own.
package unnamed;

public interface KeyedElement {
}
