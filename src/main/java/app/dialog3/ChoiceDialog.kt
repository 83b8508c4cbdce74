/*
 * Shows a three-button dialog with a transparent window background and no title; each setter gives
 * one button a label and a callback wrapped in DebouncedClickListener.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import app.binding.PopupButtonListBinding
import app.theme2.DebouncedClickListener

class ChoiceDialog(context: Context) : BaseDialog(context) {
    @delegate:SuppressLint("InflateParams")
    val binding: PopupButtonListBinding by lazy { PopupButtonListBinding.inflate(LayoutInflater.from(context)) }
    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // This dialog has no title view
    override fun showTitle(title: String) {

    }

    fun setFirstButton(msg: String, listener: ((View) -> Unit)) {
        binding.btnBottom.apply {
            text = msg

            // The wrapper passes a nullable view, which is asserted non-null before it reaches the
            // caller's listener.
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
     * Calls the base dismiss only while showing, so a repeated dismiss does nothing here.
     */
    override fun dismiss() {
        if (isShowing) super.dismiss()
    }
}
