// Stands in for a JSON loader; the code calls nothing on it.
package unnamed;

public interface JsonLoader {
}
