package app.chat.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogue.Say
import app.theme2.setClickableText
import app.util.AppUtils
import com.jalnelia.picka.R

/**
 * [Say] 객체에 맞는 뷰홀더를 구성하기 위한 추상 클래스.
 */
abstract class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(message: Say)

    /**
     * 문자열을 사용자 채팅 곳에 출력하는 함수.
     * http로 시작하는 문자열이면 클릭 시 해당 링크를 여는 문구로 대체한다.
     */
    protected fun setMessageText(view: TextView, text: String) {
        val context = view.context
        if (text.startsWith("http", ignoreCase = true)) {
            view.setClickableText(context.getString(R.string.message_link_click_me)) {
                AppUtils.openLink(view.context, text, "")
            }
        } else {
            // "\\n" is a literal backslash followed by n, and it becomes a real line break.
            view.text = text
                .replace("\\n", "\n") // 단순 개행
                .replace("\u00A0", " ") // non-breaking space를 일반 공백으로 치환
        }
    }
}
