/*
 * Bottom sheet offering up to four action buttons and an optional title, all backed by one
 * inflated layout binding. The binding is lazy, but the init block reads it at once, so the layout
 * is inflated and set as content during construction. Each show method reveals its view, sets its
 * text and color, and installs a new click listener.
 */
package app.ui.sheet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.binding.ShortsActionSheetBinding
import app.theme2.DebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnelia.picka.R

class ActionBottomSheetDialog(context: Context) : BottomSheetDialog(context) {
    val binding: ShortsActionSheetBinding by lazy { createBinding(context) }

    init {
        setContentView(binding.root)
        // Clears the window background so only the inflated layout's own drawing is seen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun createBinding(context: Context): ShortsActionSheetBinding {
        return ShortsActionSheetBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Fallback color for buttons when no textColor is passed, read from the dialog's context with
     * no theme.
     */
    private fun resolveDefaultTextColor(): Int = ResourcesCompat.getColor(context.resources, R.color.text_primary, null)

    /**
     * Zeroes the dim drawn behind the sheet's window; it can be called any time after
     * construction.
     */
    fun removeDim() {
        window?.setDimAmount(0f)
    }

    /**
     * Maps to button0. A null textColor falls back to text_primary, and a repeated call replaces
     * the listener rather than adding a second one.
     */
    fun showFirstButton(msg: String, textColor: Int? = null, listener: (View) -> Unit) {
        binding.button0.apply {
            visibility = View.VISIBLE
            text = msg
            setTextColor(textColor ?: resolveDefaultTextColor())
            setOnClickListener(DebouncedClickListener({ listener.invoke(it!!) }))
        }
    }

    fun showSecondButton(msg: String, textColor: Int? = null, listener: (View) -> Unit) {
        binding.button1.apply {
            visibility = View.VISIBLE
            text = msg
            setTextColor(textColor ?: resolveDefaultTextColor())
            setOnClickListener(DebouncedClickListener({ listener.invoke(it!!) }))
        }
    }

    fun showThirdButton(msg: String, textColor: Int? = null, listener: (View) -> Unit) {
        binding.button2.apply {
            visibility = View.VISIBLE
            text = msg
            setTextColor(textColor ?: resolveDefaultTextColor())
            setOnClickListener(DebouncedClickListener({ listener.invoke(it!!) }))
        }
    }

    fun showFourthButton(msg: String, textColor: Int? = null, listener: (View) -> Unit) {
        binding.button3.apply {
            visibility = View.VISIBLE
            text = msg
            setTextColor(textColor ?: resolveDefaultTextColor())
            setOnClickListener(DebouncedClickListener({ listener.invoke(it!!) }))
        }
    }

    fun showTitle(title: String) {
        binding.textTitle.apply {
            visibility = View.VISIBLE
            text = title
        }
    }

    /**
     * Does nothing when the sheet is not showing, so repeated or late dismiss calls never reach
     * the base dismiss.
     */
    override fun dismiss() {
        if (isShowing) { super.dismiss() }
    }
}
