/*
 * Stores an enum property in SharedPreferences under preferenceKey, using the constant's name,
 * through Kotpref's delegate base class. Writes go through putValue. saveValue opens its own
 * editor, puts the value and runs execute with the commit flag given at construction. A read takes
 * the stored string, or the default's name when none is stored, and returns the constant with that
 * name.
 */
package prefs

import android.content.SharedPreferences
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import com.chibatching.kotpref.execute
import com.chibatching.kotpref.pref.AbstractPref

class EnumPreference<T : Enum<T>>(
    enumClass: KClass<T>, private val defaultValue: T, override val key: String?,
    private val commit: Boolean
) :
    AbstractPref<T>() {
    private val enumConstants = enumClass.java.enumConstants

    override fun setToEditor(property: KProperty<*>, value: T, editor: SharedPreferences.Editor) {
        // Delegates to the typed overload below.
        putValue(property, value, editor)
    }

    override fun setToPreference(
        property: KProperty<*>,
        value: T,
        preference: SharedPreferences
    ) {
        saveValue(property, value, preference)
    }

    override fun getFromPreference(property: KProperty<*>, preference: SharedPreferences): T {
        val valString = preference.getString(preferenceKey, defaultValue.name)
        // first throws NoSuchElementException when the stored name matches no constant.
        return enumConstants!!.first { it.name == valString }
    }

    fun putValue(property: KProperty<*>, value: T, editor: SharedPreferences.Editor) {
        editor.putString(preferenceKey, value.name)
    }

    fun saveValue(property: KProperty<*>, value: T, preference: SharedPreferences) {
        val editor = preference.edit()
        putValue(property, value, editor)
        editor.execute(commit)
    }
}
