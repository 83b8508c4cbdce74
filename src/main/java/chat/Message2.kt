/*
 * Models chat entries as a sealed family of three serializable kinds: a user's text, an actor's
 * text and a date separator. The factory extension on PlayMessage chooses the kind from the
 * message type and sender. It turns the raw timestamp into a display string, so built messages
 * hold formatted time rather than millis. UserSay can be turned back into a PlayMessage. Each
 * subclass passes its room and message ids up to the base constructor as well as keeping its own
 * copies.
 */
package chat

import actor.PriviZaActorSummary
import app.priviza.MessageType
import app.priviza.PlayMessage
import app.priviza.Sender
import com.jalnelia.picka.component.extension.util.toDateLineDateFormat
import com.jalnelia.picka.component.extension.util.toTimeDateFormat
import java.io.Serializable
import java.util.Date

// Room and message ids are also kept here as part of every message's serialized form.
sealed class Message2(
    private val storedRoomId: Int,
    private val storedMessageId: Int,
) : Serializable {
    /**
     * Each subclass overrides this with its own constructor property, which is the same value
     * passed up as storedMessageId.
     */
    abstract val messageId: Int

    /**
     * create is a member extension, so callers need this companion in scope, for example by
     * importing Message2.MessageFactory.create or by calling it inside with(Message2).
     */
    companion object MessageFactory {
        /**
         * Fixes the serialized version of Message2 itself; changing it stops previously serialized
         * messages from deserializing.
         */
        private const val serialVersionUID = 7811210520283619158L

        /**
         * hasFailedToSend only reaches UserSay and typing only reaches ActorSay; actorInfo is
         * required even though only the actor branch reads it.
         */
        fun PlayMessage.create(
            actorInfo: PriviZaActorSummary,
            hasFailedToSend: Boolean = false,
            typing: Boolean = false
        ): Message2 {
            // Only Text messages become speech entries; every other type, including any added
            // later, becomes a DateLine.
            return when (this.type) {
                MessageType.Text -> {
                    // Matches the literal "user"; any other sender value, known or not, falls
                    // through to ActorSay.
                    if (this.sender == "user") {
                        UserSay(
                            text = this.content,
                            time = Date(this.timestamp).toTimeDateFormat(),
                            roomId = this.roomId,
                            messageId = this.messageId,
                            hasFailedToSend = hasFailedToSend
                        )
                    } else {
                        // Name and profile image come from actorInfo, not from the message, so
                        // every actor entry built in one call shares them.
                        ActorSay(
                            text = this.content,
                            name = actorInfo.name,
                            profileUrl = actorInfo.profileImageUrl,
                            time = Date(this.timestamp).toTimeDateFormat(),
                            roomId = this.roomId,
                            messageId = this.messageId,
                            typing = typing
                        )
                    }
                }

                else -> {
                    // Uses the same timestamp as the speech entries, formatted as a date line
                    // instead of a time.
                    DateLine(
                        text = Date(this.timestamp).toDateLineDateFormat(),
                        roomId = this.roomId,
                        messageId = this.messageId
                    )
                }
            }
        }
    }


    /**
     * As a data class, equality covers all five properties, so a failed copy and a sent copy of
     * the same message are unequal.
     */
    data class UserSay(
        val roomId: Int,
        override val messageId: Int,
        val text: String,
        val time: String,
        val hasFailedToSend: Boolean,
    ) : Message2(roomId, messageId) {
        /**
         * Drops hasFailedToSend and the formatted time, and stamps the current clock instead of
         * the original time, so a round trip through create changes the time shown.
         */
        fun toChatMessage(): PlayMessage {
            return PlayMessage(
                messageId = messageId,
                sender = Sender.USER.value,
                content = text,
                type = MessageType.Text,
                timestamp = System.currentTimeMillis(),
                roomId = roomId,
            )
        }

        companion object {
            private const val serialVersionUID = -1226362718558543931L
        }
    }

    class ActorSay(
        private val roomId: Int,
        override val messageId: Int,
        val name: String,
        val profileUrl: String,
        val text: String,
        val typing: Boolean,
        val time: String,
    ) : Message2(roomId, messageId) {
        companion object {
            private const val serialVersionUID = -4665843940668106269L
        }

        /**
         * Compares exactly the fields hashCode uses, so equal entries always share a hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActorSay) return false

            if (roomId != other.roomId) return false
            if (messageId != other.messageId) return false
            if (name != other.name) return false
            if (profileUrl != other.profileUrl) return false
            if (text != other.text) return false
            if (typing != other.typing) return false
            if (time != other.time) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds each field with a multiplier of 31; e.g. roomId 1 and messageId 2 give 31 * 1
            // + 2 = 33 after the second step.
            var result = roomId.hashCode()
            result = 31 * result + messageId.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + profileUrl.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + typing.hashCode()
            result = 31 * result + time.hashCode()
            return result
        }

        override fun toString(): String {
            // Prints the typing field under the label isTyping.
            return "ActorSay(roomId=$roomId, messageId=$messageId, name=$name, profileUrl=$profileUrl, text=$text, isTyping=$typing, time=$time)"
        }


    }


    /**
     * A date separator whose identity is its display text plus its room and message ids.
     */
    class DateLine(
        val text: String,
        private val roomId: Int,
        override val messageId: Int
    ) : Message2(roomId, messageId) {
        companion object {
            private const val serialVersionUID = -2841825214445191857L
        }

        /**
         * Checks the same three fields that hashCode folds, in the same order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DateLine) return false

            if (text != other.text) return false
            if (roomId != other.roomId) return false
            if (messageId != other.messageId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + roomId.hashCode()
            result = 31 * result + messageId.hashCode()
            return result
        }

        override fun toString(): String {
            return "DateLine(text=$text, roomId=$roomId, messageId=$messageId)"
        }


    }
}
