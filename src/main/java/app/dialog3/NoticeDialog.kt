/*
 * Builds a single-button alert dialog with a title, an optional subtitle and info text, and btnOk.
 * The text setters return early on empty strings and leave the view's visibility untouched, while
 * showTitle always makes the title visible.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.AlertPopupBinding
import app.theme2.DebouncedClickListener

class NoticeDialog(context: Context) : BaseDialog(context) {
    @delegate:SuppressLint("InflateParams")
    val binding: AlertPopupBinding by lazy { AlertPopupBinding.inflate(LayoutInflater.from(context)) }
    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun showTitle(title: String) {
        binding.textTitle.text = title
        binding.textTitle.visibility = View.VISIBLE
    }

    override fun setText(text: String) {
        if (text.isEmpty()) return
        binding.textSubtitle.visibility = View.VISIBLE
        binding.textSubtitle.text = text
    }

    override fun setContents(contents: String) {
        if (contents.isEmpty()) return
        binding.textInfo.text = contents
        binding.textInfo.visibility = View.VISIBLE
    }
    /**
     * colorRes is a color resource id resolved through ContextCompat against the dialog context.
     */
    fun setButtonTextColor(colorRes: Int) {
        binding.btnOk.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * This is the only button setter; it labels btnOk with msg as written, with all-caps off.
     */
    fun setFirstButton(msg: String, listener: ((View) -> Unit)) {
        binding.btnOk.apply {
            isAllCaps = false
            text = msg

            setOnClickListener(DebouncedClickListener({ listener(it!!) }))
        }
    }
    /**
     * Skips the base dismiss when the dialog is not showing.
     */
    override fun dismiss() {
        if (isShowing) super.dismiss()
    }
}
