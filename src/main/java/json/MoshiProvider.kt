package json

import com.squareup.moshi.Moshi

/**
 * The one Moshi instance the packet model uses. Classes marked @JsonClass(generateAdapter = true)
 * are served by their generated *JsonAdapter, which Moshi finds by name.
 */
object MoshiProvider {
    val moshi: Moshi = Moshi.Builder().build()
}
