// Stands in for Kotlin's MutablePropertyReference0Impl with set under the name l.
package unnamed

import kotlin.jvm.internal.MutablePropertyReference0Impl

abstract class za3(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    abstract override fun get(): Any?
    abstract fun l(value: Any?)
    override fun set(value: Any?) = l(value)
}
