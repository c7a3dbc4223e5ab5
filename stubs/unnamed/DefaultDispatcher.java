// Stands in for the coroutines' default scheduler, which the compiled calls only touch.
package unnamed;

public final class DefaultDispatcher {
}
