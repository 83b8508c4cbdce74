/*
 * Builds a three-button dialog with a title, subtitle and info text, plus a loading state on
 * btnOk. The button setters bind btnBottom, btnMiddle and btnOk in that order. setLoading swaps
 * btnOk for a progress indicator and disables btnOk and btnMiddle while it is on.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.binding.PopupMultipleActionBinding
import app.theme2.DebouncedClickListener

@SuppressLint("InflateParams")
class ProgressDialog(context: Context) : BaseDialog(context) {
    /**
     * Read first in init, so inflation happens when the dialog is constructed.
     */
    val binding: PopupMultipleActionBinding by lazy { PopupMultipleActionBinding.inflate(LayoutInflater.from(context)) }
    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun showTitle(title: String) {
        binding.textTitle.text = title
        binding.textTitle.isVisible = true
    }

    override fun setText(text: String) {
        if (text.isNotEmpty()) {
            binding.textSubtitle.isVisible = true
            binding.textSubtitle.text = text
        }
    }

    /**
     * Empty contents return early and leave textInfo as it was.
     */
    override fun setContents(contents: String) {
        if (contents.isEmpty()) return

        binding.textInfo.text = contents
        binding.textInfo.isVisible = true
    }

    fun setFirstButton(msg: String, listener: ((View) -> Unit)) {
        binding.btnBottom.apply {
            text = msg
            setOnClickListener(DebouncedClickListener({ listener(it!!) }))
        }
    }
    fun setSecondButton(msg: String, listener: ((View) -> Unit)) {
        binding.btnMiddle.apply {
            text = msg
            setOnClickListener(DebouncedClickListener({ listener(it!!) }))
        }
    }

    fun setThirdButton(msg: String, listener: ((View) -> Unit)) {
        binding.btnOk.apply {
            text = msg
            setOnClickListener(DebouncedClickListener({ listener(it!!) }))
        }
    }
    /**
     * Example: setLoading(true) shows progressOkLoading, makes btnOk INVISIBLE so it keeps its
     * space, and disables btnOk and btnMiddle; false reverses each step. btnBottom stays enabled
     * either way.
     */
    fun setLoading(loading: Boolean) {
        binding.progressOkLoading.visibility = if (loading) View.VISIBLE else View.GONE
        binding.btnOk.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        binding.btnOk.isEnabled = !loading
        binding.btnMiddle.isEnabled = !loading
    }
    /**
     * The base dismiss runs only while the dialog is showing.
     */
    override fun dismiss() {
        if (isShowing) super.dismiss()
    }
}
