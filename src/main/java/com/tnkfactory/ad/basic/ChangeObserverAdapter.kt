/*
 * Wraps a one-argument function as a LiveData Observer that passes each change to it. Two wrappers
 * are equal, with matching hash codes, when they wrap equal functions.
 */
package com.tnkfactory.ad.basic

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ChangeObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter qualifies, so sibling adapter classes
        // wrapping the same function compare equal.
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
