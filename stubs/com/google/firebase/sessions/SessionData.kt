// Stands in for firebase-sessions' stored session record.
package com.google.firebase.sessions

import kotlinx.serialization.Serializable

@Serializable
data class SessionData(
    val sessionId: String,
    val backgroundTime: Long? = null,
    val processDataMap: Map<String, String>? = null
) {
    // The form Java calls for Kotlin defaults: a set bit in mask takes that parameter's default.
    constructor(sessionId: String, backgroundTime: Long?, processDataMap: Map<String, String>?, mask: Int, marker: Any?) :
        this(sessionId, if (mask and 2 != 0) null else backgroundTime, if (mask and 4 != 0) null else processDataMap)
}
