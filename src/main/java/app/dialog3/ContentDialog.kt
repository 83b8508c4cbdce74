/*
 * Builds a confirm-style dialog with a title, subtitle, info text and one or two buttons. Each
 * text setter reveals its view only for non-empty input, so an empty call leaves the view as it
 * was. The String and Spanned setters write to the same subtitle and info views, and btnOk is
 * always present while the cancel button appears only on request.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.PopupConfirmBinding
import app.theme2.DebouncedClickListener

@SuppressLint("InflateParams")
class ContentDialog(context: Context) : BaseDialog(context) {
    val binding: PopupConfirmBinding by lazy { PopupConfirmBinding.inflate(LayoutInflater.from(context)) }

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun showTitle(title: String) {
        binding.textTitle.text = title
        binding.textTitle.isVisible = true
    }

    /**
     * setText and setSubtitleText both write textSubtitle, so the later call wins.
     */
    override fun setText(text: String) {
        if (text.isNotEmpty()) {
            binding.textSubtitle.isVisible = true
            binding.textSubtitle.text = text
        }
    }

    fun setSubtitleText(spanned: Spanned) {
        if (spanned.isNotEmpty()) {
            binding.textSubtitle.isVisible = true
            binding.textSubtitle.text = spanned
        }
    }

    fun setContentText(contents: Spanned) {
        if (contents.isEmpty()) return

        binding.textInfo.text = contents
        binding.textInfo.isVisible = true
    }

    override fun setContents(contents: String) {
        if (contents.isEmpty()) return

        binding.textInfo.text = contents
        binding.textInfo.isVisible = true
    }

    /**
     * colorRes is a color resource id, resolved against the dialog context; only btnOk is
     * recolored.
     */
    fun setButtonTextColor(colorRes: Int) {
        binding.btnOk.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /**
     * Reveals btnCancel and divider2, which keep their layout visibility until this runs; unlike
     * btnOk, this listener is not wrapped in DebouncedClickListener.
     */
    fun setPrimaryButton(msg: String, listener: ((View) -> Unit)) {
        binding.apply {
            divider2.isVisible = true
            btnCancel.isVisible = true
            btnCancel.text = msg
            btnCancel.setOnClickListener { listener(it) }
        }
    }

    /**
     * Sets btnOk with all-caps turned off, so msg shows as written.
     */
    fun setSecondaryButton(msg: String, listener: ((View) -> Unit)) {
        binding.btnOk.apply {
            isAllCaps = false
            text = msg

            setOnClickListener(DebouncedClickListener({ listener(it!!) }))
        }
    }

    override fun dismiss() {
        if (isShowing) super.dismiss()
    }
}
