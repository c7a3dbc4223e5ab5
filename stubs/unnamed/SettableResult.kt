// Stands in for a one-shot result source: set once, with a value parsed from JSON, or with an exception.
package unnamed

import org.json.JSONObject

class SettableResult @JvmOverloads constructor(private val parse: (JSONObject) -> Any? = { it }) {
    var value: Any? = null
        private set
    var exception: Exception? = null
        private set
    private var done = false

    // parse may throw JSONException, undeclared; a second completion throws IllegalStateException
    @Synchronized
    fun set(json: JSONObject) {
        check(!done) { "Result already set" }
        value = parse(json)
        done = true
    }

    @Synchronized
    fun setException(e: Exception) {
        check(!done) { "Result already set" }
        exception = e
        done = true
    }
}
