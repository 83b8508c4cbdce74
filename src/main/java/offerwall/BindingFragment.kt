package offerwall

import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment

abstract class BindingFragment<T> : Fragment() {
    private var _binding: T? = null

    val onBackPressedDispatcher: OnBackPressedDispatcher
        get() = requireActivity().onBackPressedDispatcher

    /**
     * Throws NullPointerException before it is set or after onDestroyView has cleared the
     * binding.
     */
    var binding: T
        get() = _binding!!
        set(value) {
            _binding = value
        }

    /**
     * The view dies before the fragment does, so the binding is dropped here.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
