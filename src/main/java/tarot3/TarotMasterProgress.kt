/*
 * Records one master's progress and stores its variables as JSON text, which the companion codec
 * turns into and back from a string-to-string map.
 */
package tarot3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

data class TarotMasterProgress(
    val masterId: Int,
    val currentScriptIndex: Int,
    val currentMaxTurns: Int,
    val variables: String // JSON 문자열
) {
    companion object VariableCodec {
        /**
         * Builds a new Moshi adapter for Map<String, String> on every call, so nothing is cached
         * between calls.
         */
        fun encode(map: Map<String, String>?): String {
            val moshi = Moshi.Builder()
            val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            val adapter: JsonAdapter<Map<String, String>> = moshi.build().adapter(type)
            return adapter.toJson(map)
        }

        fun decode(s: String?): Map<String, String> {
            val moshi = Moshi.Builder()
            val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            val adapter: JsonAdapter<Map<String, String>> = moshi.build().adapter(type)
            // A null input becomes the text "null" through toString; a null parse result falls
            // back to an empty map, and malformed JSON makes fromJson throw.
            return adapter.fromJson(s.toString()) ?: emptyMap()
        }
    }
}
