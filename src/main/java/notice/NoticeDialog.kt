package notice

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import app.binding.PopupNoticeBinding
import app.image.ImageLoader
import com.jalnelia.picka.preference.auth.Account

/**
 * The main screen's event popup: one image, an OK button that follows the event, a close button
 * and a "don't show today" toggle. The stop time is stored when the dialog is dismissed with the
 * toggle on, and Account.isNoticeShowingTime reads it back.
 */
class NoticeDialog(context: Context) : Dialog(context) {
    val binding: PopupNoticeBinding = PopupNoticeBinding.inflate(LayoutInflater.from(context))

    var isDontShowChecked = false
        private set

    init {
        setCancelable(false)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.btnStopShowToday.setOnClickListener {
            isDontShowChecked = !isDontShowChecked
            it.isSelected = isDontShowChecked
        }
    }

    fun setMessage(context: Context, imageUrl: String?) {
        ImageLoader.loadAdaptiveImage(context, imageUrl, binding.imageNotice)
    }

    fun setOnConfirm(listener: (View) -> Unit) {
        binding.btnOk.setOnClickListener(listener)
    }

    fun setOnDismiss(listener: (View) -> Unit) {
        binding.btnCancel.setOnClickListener(listener)
    }

    override fun dismiss() {
        if (!isShowing) return
        super.dismiss()
        if (isDontShowChecked) {
            Account.stopNoticeCheckedTime = System.currentTimeMillis()
        }
    }
}
