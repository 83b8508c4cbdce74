/*
 * Gives Gson the SDK's date adapter for java.util.Date and its enum adapter for every enum type.
 * For anything else it returns null, so Gson keeps looking through its other factories.
 */
package json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.kakao.sdk.common.json.KakaoDateTypeAdapter
import com.kakao.sdk.common.json.KakaoEnumTypeAdapter
import java.util.Date

internal class KakaoTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType

        // The comparison is exact, so a subclass of Date skips this adapter and, not being an
        // enum, gets null.
        if (rawType == Date::class.java) {
            return KakaoDateTypeAdapter() as TypeAdapter<T>
        }

        return if (rawType.isEnum) {
            KakaoEnumTypeAdapter(rawType) as TypeAdapter<T>
        } else {
            null
        }
    }
}
