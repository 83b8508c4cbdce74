// Stand-in for the app's server: push receipts (push_notification/received).
package standin.server

/** Acknowledges the pushes a user's device reports as received; each hash key is kept once per user. */
class Push(private val send: (String, String, Map<String, Any?>) -> Unit) {
    fun received(u: User, v: Map<String, Any?>) {
        val hashKey = v["hash_key"]?.toString().orEmpty()
        if (hashKey.isEmpty()) return
        u.receivedPushes.add(hashKey)
        send("push_notification", "ok_push_received", mapOf("hash_key" to hashKey))
    }
}
