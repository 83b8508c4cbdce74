/*
 * Two-button bottom sheet with a description and an optional icon. showPrimaryMessage drives
 * btnCancel and showSecondaryMessage drives btnOk, each setting the text and a new click listener;
 * unlike showIcon, neither changes visibility.
 */
package app.ui.sheet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import app.binding.SheetShortsTwoButtonBottomBinding
import app.theme2.DebouncedClickListener
import app.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

class MessageBottomSheet(context: Context) : BottomSheetDialog(context) {
    val binding: SheetShortsTwoButtonBottomBinding by lazy { createBinding(context) }

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun createBinding(context: Context): SheetShortsTwoButtonBottomBinding {
        return SheetShortsTwoButtonBottomBinding.inflate(LayoutInflater.from(context))
    }

    fun showPrimaryMessage(msg: String, listener: (View) -> Unit) {
        binding.btnCancel.apply {
            text = msg
            setOnClickListener(DebouncedClickListener({ listener.invoke(it!!) }))
        }
    }

    fun showSecondaryMessage(msg: String, listener: (View) -> Unit) {
        binding.btnOk.apply {
            text = msg
            setOnClickListener(DebouncedClickListener({ listener.invoke(it!!) }))
        }
    }

    /**
     * Sets the text only; the visibility of textDescription is left as the layout defines it.
     */
    fun showDescription(description: String) {
        binding.textDescription.text = description
    }

    fun showIcon(iconRes: Int) {
        binding.imageProfile.apply {
            visibility = View.VISIBLE
            // The qualified this@MessageBottomSheet picks the dialog's context, since a bare
            // context here would resolve to the ImageView's.
            setImageDrawable(AppUtils.getDrawableNonNull(this@MessageBottomSheet.context, iconRes))
        }
    }

    /**
     * Skips the base dismiss when the sheet is not showing.
     */
    override fun dismiss() {
        if (isShowing) { super.dismiss() }
    }
}
