/*
 * A prompt dialog whose view binding is inflated lazily on first use. The init block reads it
 * during construction, so the layout is already set as the content view before any setter runs.
 * The title, input text and two buttons are all filled through that same binding, and the window
 * background is cleared so only the layout's own drawing shows.
 */
package app.dialog3

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import app.binding.PopupPromptBinding
import app.theme2.DebouncedClickListener

class PromptDialog(context: Context) : BaseDialog(context) {
    /**
     * Declared above the init block so that it is already assigned when init reads binding; moved
     * below init, the field would still be null at that point.
     */
    private val lazyBinding = lazy { inflateBinding(context) }

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun inflateBinding(context: Context): PopupPromptBinding = PopupPromptBinding.inflate(LayoutInflater.from(context))

    override fun showTitle(title: String) {
        binding.textTitle.apply {
            text = title
            visibility = View.VISIBLE
        }
    }

    /**
     * Passes through only while the dialog is showing, so dismissing an unshown or already closed
     * dialog does nothing.
     */
    override fun dismiss() {
        if (isShowing) {
            super.dismiss()
        }
    }

    val binding: PopupPromptBinding
        get() = lazyBinding.value

    /**
     * Reveals divider2 and btnCancel, labels btnCancel and sends each click straight to listener
     * with no debouncing.
     */
    fun showPrimaryButton(msg: String, listener: (View) -> Unit) {
        binding.apply {
            divider2.visibility = View.VISIBLE
            btnCancel.apply {
                visibility = View.VISIBLE
                text = msg
                setOnClickListener {
                    listener.invoke(it)
                }
            }
        }
    }

    fun setInputText(existingValue: String) {
        binding.editName.setText(existingValue)
    }

    fun showSecondaryButton(msg: String, listener: (View) -> Unit) {
        binding.apply {
            btnOk.text = msg
            // Unlike the other button, clicks here go through DebouncedClickListener; btnOk's
            // visibility is left as the layout set it.
            btnOk.setOnClickListener(DebouncedClickListener({
                listener.invoke(it!!)
            }))
        }
    }
}
