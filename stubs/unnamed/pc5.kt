// Stands in for kotlin.Triple.
package unnamed

typealias pc5<A, B, C> = Triple<A, B, C>
