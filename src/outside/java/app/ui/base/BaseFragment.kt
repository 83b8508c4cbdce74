/*
 * Holds a fragment's binding from setBinding until onDestroyView; getBinding throws if it is
 * called before the binding is set or after the view is destroyed.
 */
package app.ui.base

import androidx.fragment.app.Fragment

abstract class BaseFragment<T> : Fragment() {
    private var binding: T? = null

    fun getBinding(): T {
        return binding!!
    }

    fun setBinding(binding: T) {
        this.binding = binding
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
