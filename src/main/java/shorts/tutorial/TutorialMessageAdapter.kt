/*
 * Shows the tutorial conversation and steps it forward. Each bind of the last row starts a delayed
 * fade-in. When the fade ends, the view model either advances to the next message or parses
 * options from the text. The row type comes from the message and the one before it, and that type
 * picks both the layout and the holder.
 */
package shorts.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import animation.AnimationListenerAdapter
import app.binding.ItemMsgRecvTextBeginBinding
import app.binding.ItemMsgRecvTextBodyBinding
import app.binding.MessageTextItemBinding
import com.jalnelia.picka.model.shorts.ShortsTutorialMessage
import com.jalnelia.picka.ui.feature.main.shorts.tutorial.ShortsEditorTutorialViewModel

class TutorialMessageAdapter(private val viewModel: ShortsEditorTutorialViewModel) :
    ListAdapter<ShortsTutorialMessage, MessageViewHolder>(DiffCallback) {

    /**
     * Rows are matched by message index, and a matched row is redrawn only when the messages are
     * unequal.
     */
    object DiffCallback : DiffUtil.ItemCallback<ShortsTutorialMessage>() {
        override fun areItemsTheSame(
            oldItem: ShortsTutorialMessage,
            newItem: ShortsTutorialMessage,
        ) = oldItem.index == newItem.index

        override fun areContentsTheSame(
            oldItem: ShortsTutorialMessage,
            newItem: ShortsTutorialMessage,
        ) = oldItem == newItem
    }

    /**
     * Only the exact lowercase value "user" counts as the user.
     */
    private fun isUserMessage(message: ShortsTutorialMessage) = message.who == "user"

    /**
     * Waits 1000 ms and then fades in over 200 ms, so the end callback fires about 1.2 s after
     * binding. An options row sends its raw text to be parsed, and any other row asks for the next
     * message.
     */
    private fun animateIn(holder: MessageViewHolder, message: ShortsTutorialMessage) {
        val anim = AlphaAnimation(0F, 1F).apply {
            startOffset = 1000
            duration = 200
            interpolator = LinearInterpolator()
            setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation?) {
                    if (holder is ProgressViewHolder) {
                        viewModel.parseOptions(message.message)
                    } else {
                        viewModel.advanceMessage()
                    }
                }
            })
        }
        holder.itemView.startAnimation(anim)
    }

    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        // At position 0 this reads the same item, so the position check below keeps the first
        // message from counting as a repeat speaker.
        val prevMessage = getItem((position - 1).coerceAtLeast(0))
        // Order matters: a selection message gets type 3 even if it comes from the user.
        return if (message.isSelect()) {
            3 // 유저 선택지
        } else if (isUserMessage(message)) {
            0 // 유저 시스템 메시지
        } else if (prevMessage.who == message.who &&
            position > 0
        ) {
            2 // 서술문
        } else {
            1 // 액터 대사
        }
    }

    /**
     * Only the final position animates, so any rebind of that row fires its callback again.
     */
    fun bindMessage(holder: MessageViewHolder, position: Int) {
        val message = getItem(position)
        when (holder) {
            is ActorViewHolder -> holder.bind(message)
            is NarrationViewHolder -> holder.bind(message)
            is ProgressViewHolder -> holder.bind(message)
            else -> holder.bind(message)
        }
        // 마지막 요소만 한번 animation
        if (position == itemCount - 1) animateIn(holder, message)
    }


    /**
     * These numbers must match getItemViewType. Types 0 and 3 share a layout but get different
     * holders, and an unknown type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return when (viewType) {
            0 -> PlainTextViewHolder(
                MessageTextItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )

            1 -> ActorViewHolder(
                ItemMsgRecvTextBeginBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )

            2 -> NarrationViewHolder(
                ItemMsgRecvTextBodyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )

            3 -> ProgressViewHolder(
                MessageTextItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        bindMessage(holder, position)
    }
}
