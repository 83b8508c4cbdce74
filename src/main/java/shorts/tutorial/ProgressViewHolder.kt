/*
 * Shows a looping three-dot typing indicator in place of the message text for an options row. The
 * adapter later passes that text to the view model.
 */
package shorts.tutorial

import android.view.View
import app.binding.MessageTextItemBinding
import com.jalnelia.picka.model.shorts.ShortsTutorialMessage
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.shorts.editor.ShortsDotProgressBar
import dialog.state.AnimationStyle

class ProgressViewHolder(private val binding: MessageTextItemBinding) :
    MessageViewHolder(binding.root) {

    /**
     * Built once per holder on first bind and reused on every later bind.
     */
    private val progressBar: ShortsDotProgressBar by lazy {
        ShortsDotProgressBar.Builder()
            .setDotMargin(1.25f)
            .setDuration(1000)
            .setDotCount(3)
            .setDotRadius(2.5f)
            .setDotDrawable(R.drawable.oval)
            .setMinAlpha(0.7f)
            .setAnimationType(AnimationStyle.FADE_IN)
            .build(itemView.context)
    }

    override fun bind(message: ShortsTutorialMessage) {
        // Stopping and removing first lets a rebind re-add the same bar without an exception,
        // since a view can have only one parent.
        progressBar.stopLoop()
        binding.layoutTyping.removeView(progressBar)
        binding.layoutTyping.addView(progressBar)
        binding.layoutTyping.visibility = View.VISIBLE
        progressBar.startLoop()
        binding.textMessageSentBody.visibility = View.GONE
    }
}
