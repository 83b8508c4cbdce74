/*
 * Creates a ViewModel by reflection, using the class's no-argument constructor. A missing or
 * non-public constructor raises RuntimeException naming the class, and so do
 * InstantiationException and IllegalAccessException. A constructor that throws, or a class that
 * isn't a ViewModel, fails with an exception that is not wrapped.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import java.lang.reflect.Modifier

public object ViewModelCreator {
    public fun create(modelClass: Class<*>): ViewModel {
        val declaredConstructor = try {
            modelClass.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
        if (!Modifier.isPublic(declaredConstructor.modifiers)) {
            throw RuntimeException("Cannot create an instance of $modelClass")
        }
        try {
            return declaredConstructor.newInstance() as ViewModel
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }
}
