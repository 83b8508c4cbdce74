/*
 * Models each chat bubble as one case of a sealed, Serializable hierarchy: date lines, dividers,
 * user messages, master messages and card spreads. fromTarotMessage reads the stored message's
 * BubbleType to pick the case. A TEXT bubble is split by sender and takes the master's name and
 * profile URL from the caller. Its timestamp is turned into a display string. A CARD bubble's
 * value is JSON that parseCards decodes with Moshi, and serializeCards writes the same list type.
 * The non-object cases write equals and hashCode by hand over their fields, so they compare by
 * content.
 */
package tarot

import app.play2.BubbleType
import app.play2.UserRole
import com.jalnelia.picka.component.extension.util.toTimeDateFormat
import com.jalnelia.picka.model.tarot.TarotMessageHistory
import com.jalnelia.picka.ui.feature.tarot.model.TarotCardUiModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import tarot3.TarotMessage
import java.io.Serializable
import java.util.Date

/**
 * UserMessage and MasterMessage override scriptId with their own value. DateLine, Divider and
 * TarotCardsMessage pass the constant -1, so scriptId does not identify them.
 */
sealed class ChatMessage(
    open val scriptId: Int,
) : Serializable {
    /**
     * Equality uses text alone, because scriptId is the fixed -1 for every DateLine.
     */
    class DateLine(val text: String) : ChatMessage(-1) {
        companion object {
            private const val serialVersionUID = -4925099436228497293L
        }

        // 구조적 데이터 비교가 있는 클래스
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DateLine) return false

            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            return text.hashCode()
        }

        override fun toString(): String {
            return "DateLine(text=$text)"
        }
    }


    /**
     * Divider is a plain object, so its equals is identity. readResolve returns the existing
     * instance, so a deserialized copy still equals Divider.
     */
    object Divider : ChatMessage(-1) {
        private const val serialVersionUID = -1872187911445447371L

        // 역직렬화 시 싱글턴 인스턴스 유지
        private fun readResolve(): Any = Divider
    }

    class UserMessage(
        override val scriptId: Int,
        val text: String,
        val time: String
    ) : ChatMessage(scriptId) {
        companion object {
            private const val serialVersionUID = -8958063986028606729L
            /**
             * The entry takes the role string "user" and the given text. It needs no message
             * instance and keeps no scriptId or time.
             */
            fun toUserHistory(text: String): TarotMessageHistory {
                return TarotMessageHistory("user", text)
            }
        }

        // 구조적 데이터 비교가 있는 클래스
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserMessage) return false
            if (scriptId != other.scriptId) return false

            if (text != other.text) return false
            if (time != other.time) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash folds in the same three fields that equals compares, multiplying by 31 at
            // each step, so equal messages get equal hashes.
            var result = scriptId.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + time.hashCode()
            return result
        }

        override fun toString(): String {
            return "UserSay(scriptId=$scriptId, text=$text, time=$time)"
        }
    }

    /**
     * isTyping defaults to false, and fromTarotMessage always passes false. Only code that builds
     * the message directly can mark it as typing.
     */
    class MasterMessage(
        override val scriptId: Int,
        val name: String,
        val profileUrl: String,
        val text: String,
        val isTyping: Boolean = false,
        val time: String
    ) : ChatMessage(scriptId) {
        companion object {
            private const val serialVersionUID = 6449590156415001990L
            /**
             * The entry uses the role string "assistant". Like toUserHistory, it drops the name,
             * profile URL and time.
             */
            fun toAssistantHistory(text: String): TarotMessageHistory {
                return TarotMessageHistory("assistant", text)
            }
        }

        // 구조적데이터 체크하는 클래스 equals, hashCode 직접 만듬
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MasterMessage) return false
            if (scriptId != other.scriptId) return false

            if (name != other.name) return false
            if (profileUrl != other.profileUrl) return false
            if (text != other.text) return false
            // isTyping is part of equality, so a typing bubble and a finished bubble with the same
            // text and time are not equal.
            if (isTyping != other.isTyping) return false
            if (time != other.time) return false

            return true
        }

        override fun hashCode(): Int {
            var result = scriptId.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + profileUrl.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + isTyping.hashCode()
            result = 31 * result + time.hashCode()
            return result
        }

        override fun toString(): String {
            return "MasterSay(scriptId=$scriptId, name=$name, profileUrl=$profileUrl, text=$text, isTyping=$isTyping, time=$time)"
        }
    }

    class TarotCardsMessage(
        val tarotCardUiModelList: List<TarotCardUiModel>
    ) : ChatMessage(-1) {
        companion object {
            private const val serialVersionUID = 3251562132342115903L
        }

        // 구조적 데이터 비교가 있는 클래스
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TarotCardsMessage) return false

            // Comparing lists checks size and each element in order, using TarotCardUiModel's own
            // equals.
            if (tarotCardUiModelList != other.tarotCardUiModelList) return false

            return true
        }

        override fun hashCode(): Int {
            return tarotCardUiModelList.hashCode()
        }

        override fun toString(): String {
            return "TarotCards(tarotCardUiModelList=$tarotCardUiModelList)"
        }
    }

    companion object {
        private const val serialVersionUID = 4870441835097008977L

        /**
         * Each call builds a new Moshi and adapter for List<TarotCardUiModel>. A JSON literal null
         * gives an empty list. Malformed JSON makes Moshi throw, and nothing here catches it, so
         * the error reaches the caller of fromTarotMessage.
         */
        private fun parseCards(json: String): List<TarotCardUiModel> {
            val moshi = Moshi.Builder().build()
            val adapter = moshi.adapter<List<TarotCardUiModel>>(
                Types.newParameterizedType(
                    List::class.java,
                    TarotCardUiModel::class.java
                )
            )
            return adapter.fromJson(json) ?: emptyList()
        }

        /**
         * It uses the same parameterized List type as parseCards, so its output can be read back
         * by parseCards for a CARD bubble.
         */
        fun serializeCards(cards: List<TarotCardUiModel>?): String {
            val moshi = Moshi.Builder().build()
            val adapter = moshi.adapter<List<TarotCardUiModel>>(
                Types.newParameterizedType(
                    List::class.java,
                    TarotCardUiModel::class.java
                )
            )
            return adapter.toJson(cards)
        }

        fun fromTarotMessage(
            tarotMessage: TarotMessage, masterName: String, masterProfileUrl: String
        ): ChatMessage {
            // This when is an expression with no else branch, so it compiles only while these four
            // cases cover every BubbleType.
            return when (tarotMessage.type) {
                BubbleType.DATE -> {
                    DateLine(tarotMessage.value)
                }

                BubbleType.TEXT -> {
                    // Every sender other than UserRole.USER becomes a MasterMessage.
                    if (tarotMessage.who == UserRole.USER) {
                        UserMessage(
                            tarotMessage.scriptId,
                            tarotMessage.value,
                            Date(tarotMessage.timestamp).toTimeDateFormat(),
                        )
                    } else {
                        MasterMessage(
                            tarotMessage.scriptId,
                            masterName,
                            masterProfileUrl,
                            tarotMessage.value,
                            false,
                            Date(tarotMessage.timestamp).toTimeDateFormat(),
                        )
                    }
                }

                BubbleType.DIVIDER -> {
                    Divider
                }

                BubbleType.CARD -> {
                    // For CARD bubbles, value holds a JSON array of cards. An empty or null array
                    // gives a TarotCardsMessage with no cards.
                    val cards: List<TarotCardUiModel> = parseCards(tarotMessage.value)
                    TarotCardsMessage(cards)
                }
            }
        }
    }
}
