/*
 * A ViewModelProvider.Factory that ignores the creation extras. It passes the Java class to
 * ViewModelCreator, so only classes with a public no-argument constructor can be created.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

public object ViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T {
        return ViewModelCreator.create(modelClass.java) as T
    }
}
