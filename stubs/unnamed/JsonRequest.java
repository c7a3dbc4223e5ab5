// Stands in for a JSON request; the code calls nothing on it.
package unnamed;

public interface JsonRequest {
}
