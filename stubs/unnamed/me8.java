// Stands in for the consent SDK's request parameters.
package unnamed;

public final class me8 {
    public me8(ie8 builder) {
    }
}
