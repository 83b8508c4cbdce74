/*
 * Shows a notice dialog that cannot be cancelled, with an image, two caller-supplied buttons and a
 * btnStopShowToday toggle. init sets the layout and a transparent window background and wires the
 * toggle. onCheckToggled flips isChecked and swaps the check icon. dismiss stores the current time
 * through Account only when the dialog was showing and the toggle is on.
 */
package app.ui.main

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding2.DialogNoticeBinding
import app.currency.ImageLoader
import id.AppUtils
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.Account

class NoticeDialog(context: Context) : Dialog(context) {
    /**
     * Lazy, so the binding is first inflated inside init when setContentView needs it. The
     * listener setters and showNoticeImage then reuse that same instance.
     */
    private val binding by lazy { DialogNoticeBinding.inflate(LayoutInflater.from(context)) }
    var isChecked = false

    /**
     * The isShowing guard means a second dismiss call neither dismisses again nor overwrites the
     * stored time.
     */
    override fun dismiss() {
        if (isShowing) {
            super.dismiss()

            if (isChecked) {
                Account.setStopNoticeCheckedTime(System.currentTimeMillis())
            }
        }
    }

    fun setLeftButtonListener(listener: (View) -> Unit) {
        binding.btnCancel.setOnClickListener { view -> listener.invoke(view) }
    }

    fun setRightButtonListener(listener: (View) -> Unit) {
        binding.btnOk.setOnClickListener { view -> listener.invoke(view) }
    }

    fun showNoticeImage(context: Context, imageUrl: String) {
        ImageLoader.loadWithDefaultColor(context, imageUrl, binding.imageNotice)
    }

    /**
     * With setCancelable(false), back presses and outside taps do not close the dialog. Closing is
     * left to code that calls dismiss, such as the button listeners.
     */
    init {
        setCancelable(false)
        setContentView(binding.root)
        window!!.setBackgroundDrawable(AppUtils.getDrawableById(android.R.color.transparent))
        binding.btnStopShowToday.setOnClickListener { onCheckToggled(it) }
    }

    /**
     * Each tap flips the state. When it was unchecked, it loads ic_check_activated and sets true.
     * When it was checked, it loads ic_check_deactivated and sets false.
     */
    private fun onCheckToggled(view: View) {
        when  {
            isChecked -> {
                ImageLoader.loadResourceId(view.context, R.drawable.ic_check_deactivated, binding.imageChecked)
                isChecked = false
            }

            else -> {
                ImageLoader.loadResourceId(view.context, R.drawable.ic_check_activated, binding.imageChecked)
                isChecked = true
            }
        }
    }
}
