// Stands in for Kotlin's Function1 of an untyped argument.
package unnamed

typealias SettingsTransform = (Any?) -> Any?
