// Stands in for kotlin.Lazy.
package unnamed;

public interface oo2 {
    Object getValue();
}
