/*
 * Compares two JsonCallback constructors on a SettableResult. Built with a JsonLoader, which must
 * be non-null, it lets the IllegalStateException from a second completion through. Built with a
 * JsonRequest, which may be null, it ignores later completions and turns a parse error from the
 * result's mapping into the result's exception. Both forms turn onFailure(message) into a
 * ResponseException with code 2.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonCallbackTest {
    private val json = JSONObject().put("id", 7)
    private val loader = object : JsonLoader {}

    /**
     * The cast fails the test outright if the stored exception is not a ResponseException.
     */
    private fun failure(result: SettableResult) = result.exception as ResponseException

    @Test
    fun loaderFormSetsTheResultOrAResponseExceptionAndNeedsALoader() {
        val ok = SettableResult()
        JsonCallback(loader, ok).onSuccess(json)
        assertSame(json, ok.value)
        // a result already set refuses a second completion, and this form lets that through
        assertThrows(IllegalStateException::class.java) { JsonCallback(loader, ok).onFailure("late") }

        val failed = SettableResult()
        JsonCallback(loader, failed).onFailure("timeout")
        assertEquals("timeout", failure(failed).message)
        assertEquals(2, failure(failed).code)

        assertThrows(NullPointerException::class.java) { JsonCallback(null as JsonLoader?, ok) }
    }

    @Test
    fun requestFormToleratesASetResultAndTurnsParseErrorsIntoTheException() {
        val ok = SettableResult()
        val callback = JsonCallback(null as JsonRequest?, ok)
        callback.onSuccess(json)
        assertSame(json, ok.value)
        callback.onSuccess(json)
        callback.onFailure("late")

        val failed = SettableResult()
        JsonCallback(null as JsonRequest?, failed).onFailure("timeout")
        assertEquals("timeout", failure(failed).message)
        val silent = SettableResult()
        // A null message stays null in the exception, and the code is still 2.
        JsonCallback(null as JsonRequest?, silent).onFailure(null)
        assertNull(failure(silent).message)
        assertEquals(2, failure(silent).code)

        // The mapping reads "name", which {"id":7} lacks, so getString throws JSONException and
        // that becomes the result's exception.
        val unparsable = SettableResult { it.getString("name") }
        JsonCallback(null as JsonRequest?, unparsable).onSuccess(json)
        assertTrue(unparsable.exception is JSONException)
    }
}
