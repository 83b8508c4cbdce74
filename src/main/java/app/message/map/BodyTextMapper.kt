/*
 * Pulls the body string out of the nested message map and turns each literal backslash-n into a
 * real newline.
 */
package app.message.map

import protocol.PacketSerializer

object BodyTextMapper : PacketSerializer {
    fun parse(value: Map<String, Any?>): String {
        val message = value["message"] as Map<*, *>
        val body: String = message["body"] as String

        return body.replace("\\n", "\n")
    }
}
