package prefs

import android.content.SharedPreferences
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import s4.persist
import u4.PreferenceProperty

class EnumPreference<T : Enum<T>>(
    enumClass: KClass<T>, private val defaultValue: T, private val preferenceKey: String?,
    private val commit: Boolean
) :
    PreferenceProperty<T>() {
    /**
     * The bound on T makes this a real enum class, so the array is not null.
     */
    private val enumConstants = enumClass.java.enumConstants

    override fun getKey(): String? {
        return preferenceKey
    }

    override fun putValue(property: KProperty<*>, value: Any?, editor: SharedPreferences.Editor) {
        // The cast delegates to the typed overload below.
        @Suppress("UNCHECKED_CAST")
        putValue(property, value as T, editor)
    }

    override fun saveValue(
        property: KProperty<*>,
        value: Any?,
        preference: SharedPreferences
    ) {
        @Suppress("UNCHECKED_CAST")
        saveValue(property, value as T, preference)
    }

    override fun getValue(property: KProperty<*>, preference: SharedPreferences): T {
        // A missing key falls back to the default's name.
        val valString = preference.getString(resolvedKey, defaultValue.name)
        // first() throws NoSuchElementException if the stored name matches no current constant,
        // for example after a constant is renamed.
        return enumConstants!!.first { it.name == valString }
    }

    fun putValue(property: KProperty<*>, value: T, editor: SharedPreferences.Editor) {
        editor.putString(resolvedKey, value.name)
    }

    fun saveValue(property: KProperty<*>, value: T, preference: SharedPreferences) {
        val editor = preference.edit()
        putValue(property, value, editor)
        // The constructor's commit flag is passed to persist for every save.
        editor.persist(commit)
    }
}
