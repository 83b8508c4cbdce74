/*
 * Renders a forum-style post inside the chat by parsing the message body into a nickname, text and
 * an optional image, then filling the actor header and the content area separately. The avatar
 * comes from the sender's friend roster entry, while the displayed name comes from the parsed
 * post. Tapping the post image opens an image viewer over the shared imageList, starting at that
 * image's index. No theme is applied, and the card color is fixed.
 */
package app.chat.holder3

import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ItemMsgPostBinding
import app.chat.holder.SenderMessageViewHolder
import app.image.ForumMessageParser
import app.image.ImageLoader
import app.play.FriendRoster
import app.theme.ThemeManager
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

/**
 * 커뮤니티 메시지 ViewHolder
 */
class ForumMessageViewHolder(
    private val binding: ItemMsgPostBinding,
) : SenderMessageViewHolder(binding.root) {

    override fun bind(
        message: Message,
        friendRoster: FriendRoster?,
        imageList: ArrayList<String>,
    ) {
        val friend: PlayFriend? = friendRoster?.findFriend(message.who)
        val displayImage: String? = friend?.getDisplayImage()

        // 메시지 본문을 포럼 메시지로 파싱
        val forumData = ForumMessageParser.parseForumMessage(message.body)
        // When parsing fails, nickname becomes empty, which hides the name label; text and
        // imageUrl stay null, which sends bindMessage to its empty branch.
        val nickname = forumData?.nickname ?: ""
        val text = forumData?.sayInfo?.text
        val imageUrl = forumData?.sayInfo?.imageUrl

        bindActor(nickname, displayImage)
        bindMessage(text, imageUrl, imageList)
    }

    override fun applyTheme(theme: Theme?) {
        // 테마 적용 없음
    }

    private fun bindActor(nickname: String, actorImage: String?) {
        binding.imageActorProfile.visibility = View.VISIBLE
        // The placeholder color is keyed on the parsed nickname, not on a friend's actor value.
        ImageLoader.loadWithPlaceholderColor(binding.root.context, actorImage, binding.imageActorProfile, ThemeManager.getColor(nickname))

        binding.imageMe.visibility = View.GONE
        binding.imageVerified.visibility = View.VISIBLE

        if (nickname.isNotEmpty()) {
            binding.textActorName.visibility = View.VISIBLE
            binding.textActorName.text = nickname
            binding.textActorName.requestLayout()
        } else {
            binding.textActorName.visibility = View.GONE
            binding.textActorName.text = ""
        }
        binding.textNickname.visibility = View.GONE

        binding.postContainer.setCardBackgroundColor(
                ContextCompat.getColor(binding.root.context, R.color.switchon_blue100)
        )
    }

    /**
     * 메시지 바인딩 로직
     *
     * @param text 메시지 텍스트 (null 가능)
     * @param imageUrl 이미지 URL (null 가능)
     * @param imageList 갤러리용 이미지 리스트
     */
    private fun bindMessage(
        text: String?,
        imageUrl: String?,
        imageList: ArrayList<String>,
    ) {
        // Every branch sets the visibility of the text container, the divider and the image, so
        // nothing from an earlier bind of this holder stays visible. Branch order matters: text
        // plus image is tested first, then text alone.
        when {
            // 텍스트와 이미지가 모두 있는 경우
            !text.isNullOrEmpty() && !imageUrl.isNullOrEmpty() -> {
                binding.messageContainer.visibility = View.VISIBLE
                setMessageText(binding.textMessageBody, text)
                binding.divider.visibility = View.VISIBLE
                binding.imageMessage.visibility = View.VISIBLE

                // 이미지 로드
                ImageLoader.loadImage(binding.root.context, imageUrl, binding.imageMessage)

                // 이미지 클릭 리스너
                binding.imageMessage.setOnClickListener {
                    openMessageImage(imageList, imageUrl, binding, it)
                }
            }

            // 텍스트만 있는 경우
            !text.isNullOrEmpty() -> {
                binding.messageContainer.visibility = View.VISIBLE
                setMessageText(binding.textMessageBody, text)
                binding.divider.visibility = View.GONE
                binding.imageMessage.visibility = View.GONE
            }

            // 이미지만 있는 경우
            text != null && imageUrl != null -> {
                binding.messageContainer.visibility = View.GONE
                binding.divider.visibility = View.GONE
                binding.imageMessage.visibility = View.VISIBLE

                ImageLoader.loadImage(binding.root.context, imageUrl, binding.imageMessage)

                binding.imageMessage.setOnClickListener {
                    openMessageImageAlt(imageList, imageUrl, binding, it)
                }
            }

            // 빈 메시지의 경우
            else -> {
                binding.messageContainer.visibility = View.GONE
                binding.divider.visibility = View.GONE
                binding.imageMessage.visibility = View.GONE
            }
        }
    }

    /**
     * 메시지 이미지 클릭 핸들러 1
     */
    private fun openMessageImage(
        imageList: ArrayList<String>,
        imageUrl: String,
        binding: ItemMsgPostBinding,
        view: View,
    ) {
        // indexOf gives -1 when imageUrl is not in imageList, and that value is passed to the
        // viewer unchanged.
        val position = imageList.indexOf(imageUrl)
        AppUtils.openImageViewer(binding.imageMessage.context, imageList, position)
    }

    /**
     * 메시지 이미지 클릭 핸들러 2 (대안)
     */
    private fun openMessageImageAlt(
        imageList: ArrayList<String>,
        imageUrl: String,
        binding: ItemMsgPostBinding,
        view: View,
    ) {
        // This uses the same lookup as openMessageImage: the viewer starts at the first matching
        // entry, or gets -1 if the URL is absent.
        val position = imageList.indexOf(imageUrl)
        AppUtils.openImageViewer(binding.imageMessage.context, imageList, position)
    }
}
