/*
 * Turns a one-argument function into a LiveData Observer that forwards every value. Wrappers
 * holding equal functions are equal and hash alike.
 */
package com.tnkfactory.ad.basic

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ChangeObserverAdapterSecond(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Any FunctionAdapter Observer can match, including instances of the other adapter
        // classes, when its delegate function is equal.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

}
