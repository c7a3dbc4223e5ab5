// Stands in for a time source (Guava's Ticker under another name).
package unnamed;

public abstract class Ticker extends com.google.common.base.Ticker {
}
