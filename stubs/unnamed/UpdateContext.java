// Stands in for the tag an update call is given; the code reads nothing from it.
package unnamed;

public interface UpdateContext {
}
