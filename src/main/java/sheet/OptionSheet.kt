/*
 * Shows a bottom sheet with a chat-delete button on a transparent, undimmed window and passes
 * debounced clicks on to a listener the caller supplies.
 */
package sheet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import app.binding.PriviZaPlayOverflowMenuSheetBinding
import app.theme2.DebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog

class OptionSheet(context: Context) : BottomSheetDialog(context) {
    val binding: PriviZaPlayOverflowMenuSheetBinding by lazy {
        inflateBinding(context)
    }

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0f)
    }

    private fun inflateBinding(context: Context) =
        PriviZaPlayOverflowMenuSheetBinding.inflate(LayoutInflater.from(context))

    /**
     * Each call replaces the previous click listener, and the view is asserted non-null before it
     * reaches the listener.
     */
    fun setOnButtonClick(listener: (View) -> Unit) {
        binding.btnChatDelete.setOnClickListener(DebouncedClickListener({
            listener(it!!)
        }))
    }

    /**
     * The guard makes dismiss a no-op when the sheet is not showing.
     */
    override fun dismiss() {
        if (isShowing) {
            super.dismiss()
        }
    }
}
