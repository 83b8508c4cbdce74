package offerwall

import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment

abstract class BindingFragment<T> : Fragment() {
    private var binding: T? = null

    val onBackPressedDispatcher: OnBackPressedDispatcher
        get() = requireActivity().onBackPressedDispatcher

    /**
     * Throws NullPointerException before setBinding or after onDestroyView has cleared the
     * binding.
     */
    fun getBinding(): T = binding!!

    fun setBinding(binding: T?) {
        this.binding = binding
    }

    /**
     * The view dies before the fragment does, so the binding is dropped here.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
