/*
 * Stores an enum value in SharedPreferences under its constant name and reads it back by matching
 * that name against the enum class's constants. If nothing is stored, default's name is used, so
 * the read returns default.
 */
package app.preference

import android.content.SharedPreferences
import a3.a_2
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class EnumPreference<T : Enum<*>>(
    enumClass: KClass<T>,
    private val default: T,
    private val key: String?,
    private val commit: Boolean
) : a_2<T>() {

    private val enumConstants: Array<T>? = enumClass.java.enumConstants

    override fun e(): String? = key

    override fun d(property: KProperty<*>, preference: SharedPreferences): T {
        val value = preference.getString(b(), default.name)
        // A stored name matching no constant, such as a renamed one, makes first throw
        // NoSuchElementException.
        return enumConstants!!.first { it.name == value }
    }

    override fun h(property: KProperty<*>, value: T, editor: SharedPreferences.Editor) {
        editor.putString(b(), value.name)
    }

    override fun i(property: KProperty<*>, value: T, preference: SharedPreferences) {
        com.chibatching.kotpref.h_2.a(preference.edit().putString(b(), value.name), commit)
    }
}
