/*
 * Shows a dialog with a message line and an animation view over the given context while work is in
 * progress. Views are looked up once at construction. showMessageWithCancel sets the text and an
 * optional cancel listener, then shows the dialog. hide dismisses the dialog only while it is
 * showing. Both paths skip their work when ActivityUtils reports the context destroyed.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import androidx.appcompat.app.o_2
import androidx.appcompat.widget.AppCompatTextView

import com.airbnb.lottie.LottieAnimationView
import com.nhn.android.oauth.R

class ProgressDialog(private val context: Context) {

    private val dialog = o_2(context)
    private var messageView: AppCompatTextView? = null
    private var animationView: LottieAnimationView? = null

    init {
        setupViews()
    }

    private fun setupViews(listener: DialogInterface.OnCancelListener? = null) {

        // A back press cancels the dialog, which fires any listener set through
        // showMessageWithCancel.
        dialog.setCancelable(true)
        // A transparent window background means only the layout's own content is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.nid_progress_dialog)

        // Either lookup may return null if the layout lacks that id, which is why later uses go
        // through safe calls.
        messageView = dialog.findViewById(R.id.nid_progress_dialog_message)
        animationView = dialog.findViewById(R.id.nid_progress_dialog_animation)
    }

    fun hide() {
        // Skipping a destroyed context or a dialog that isn't showing makes repeated or late hide
        // calls harmless.
        if (!ActivityUtils.isDestroyed(context) && dialog.isShowing) {
            animationView?.t()
            dialog.dismiss()
        }
    }

    fun showMessageResId(resId: Int) {

        val msg = context.resources.getString(resId)
        showMessage(msg)
    }

    fun showMessage(msg: String) {
        showMessageWithCancel(msg, null)
    }

    fun showMessageWithCancel(msg: String, listener: DialogInterface.OnCancelListener?) {
        if (ActivityUtils.isDestroyed(context)) {
            return
        }
        messageView?.text = msg
        // A null listener leaves any earlier cancel listener in place rather than clearing it.
        listener?.let { dialog.setOnCancelListener(it) }
        animationView?.u()

        dialog.show()
    }
}
