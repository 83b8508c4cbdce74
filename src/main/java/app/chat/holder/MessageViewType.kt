/*
 * Maps a chat Message to the row kind the list shows. resolve first looks up the body's
 * MessageType and then branches on the direction code: received, sent, save or narration. Each
 * branch maps the body type to an entry, and an unknown direction gives Narr. isContinued picks a
 * Body entry over a Begin entry for received text and for comments in the received, sent and
 * narration branches. Codes are grouped by range: 1–17 are received rows, 100 and 110 are sent
 * rows, 200–500 are status rows, and 600 and up are further kinds.
 */
package app.chat.holder

import message.MessageDirection
import messagetype.MessageType
import com.jalnelia.picka.model.play.message.Message

/**
 * Every entry carries a distinct int code.
 */
enum class MessageViewType(val code: Int) {
    // 11. 받은 메시지
    RecvTextBegin(1),
    RecvTextBody(2),
    RecvImage(5),
    RecvVideo(6),
    RecvSound(7),
    RecvLink(8),
    RecvPromotion(9),
    RecvCallback(10),
    RecvCallComplete(11),
    RecvCallPass(12),
    RecvVideoShortForm(13),
    RecvPost(14),
    RecvCommentBegin(15),
    RecvCommentBody(16),
    RecvCallFake(17),

    // 12. 보낸 메시지
    Text(100),
    Image(110),

    // 13. 상태
    Narr(200),
    Info(210),
    InfoAfterForum(211),
    NarrPromotion(220),
    NarrPost(230),
    NarrCommentBegin(231),
    NarrCommentBody(232),
    Wait(300),
    Paywall(400),
    Save(500),

    Sound(600),
    Line(700),
    Video(800),
    VideoShortForm(810),
    Link(900),
    Promotion(1000),
    CallCancel(1010),
    CallPass(1020),
    CallComplete(1030),
    CallFake(1031),

    Post(1040),
    CommentBegin(1041),
    CommentBody(1042),

    RennoVan(1100);


    companion object {
        // 1. 받는 메시지
        private fun resolveRecv(message: Message, isContinued: Boolean): MessageViewType {
            // This repeats the bodyType lookup, and first throws NoSuchElementException when no
            // MessageType has that code. Received Info and Line reuse the shared Info and Line
            // entries instead of Recv ones, and any unlisted type falls back to Narr.
            return when (MessageType.entries.first { it.code == message.bodyType }) {
                MessageType.Text -> when {
                    isContinued -> RecvTextBody
                    else -> RecvTextBegin
                }

                MessageType.Image -> RecvImage
                MessageType.Sound -> RecvSound
                MessageType.Video -> RecvVideo
                MessageType.VideoShortForm -> RecvVideoShortForm
                MessageType.Link -> RecvLink
                MessageType.Promotion -> RecvPromotion
                MessageType.CallComplete -> RecvCallComplete
                MessageType.CallPass -> RecvCallPass
                MessageType.CallFake -> RecvCallFake
                MessageType.Post -> RecvPost
                MessageType.Comment -> when {
                    isContinued -> RecvCommentBody
                    else -> RecvCommentBegin
                }

                MessageType.Info -> Info
                MessageType.Line -> Line
                MessageType.Callback -> RecvCallback
                else -> Narr
            }
        }

        // 2. 보낸 메시지
        private fun resolveSent(messageType: MessageType, isContinued: Boolean): MessageViewType {
            // Unlisted sent types, including Info and Line, render as plain Text. For example, a
            // sent Comment with isContinued false gives CommentBegin.
            return when (messageType) {
                MessageType.Text -> Text
                MessageType.Image -> Image
                MessageType.Sound -> Sound
                MessageType.Video -> Video
                MessageType.VideoShortForm -> VideoShortForm
                MessageType.Link -> Link
                MessageType.Promotion -> Promotion
                MessageType.CallCancel -> CallCancel
                MessageType.CallComplete -> CallComplete
                MessageType.CallPass -> CallPass
                MessageType.CallFake -> CallFake
                MessageType.Post -> Post
                MessageType.Comment -> when {
                    isContinued -> CommentBody
                    else -> CommentBegin
                }

                else -> Text
            }
        }

        // 3. Narr
        private fun resolveNarr(messageType: MessageType, isContinued: Boolean): MessageViewType {
            // RennoVan is only produced here. Received or sent RennoVan bodies fall to Narr or
            // Text.
            return when (messageType) {
                MessageType.Promotion -> NarrPromotion
                MessageType.Post -> NarrPost
                MessageType.Comment -> when {
                    isContinued -> NarrCommentBody
                    else -> NarrCommentBegin
                }

                MessageType.Info -> Info
                MessageType.Line -> Line
                MessageType.RennoVan -> RennoVan
                else -> Narr
            }
        }

        // 4. Save
        private fun resolveSave(): MessageViewType {
            // Save rows ignore both the body type and continuation.
            return Save
        }

        fun resolve(message: Message, isContinued: Boolean): MessageViewType {
            // The lookup runs before the direction check, so an unmatched bodyType throws even for
            // Save or an unknown direction.
            val messageType = MessageType.entries.first { it.code == message.bodyType }
            return when {
                // Example: a Recv-direction message with a Text body and isContinued true resolves
                // to RecvTextBody.
                message.type == MessageDirection.Recv.code -> resolveRecv(message, isContinued)
                message.type == MessageDirection.Sent.code -> resolveSent(messageType, isContinued)
                message.type == MessageDirection.Save.code -> resolveSave()
                message.type == MessageDirection.Narr.code -> resolveNarr(
                    messageType,
                    isContinued
                )

                else -> Narr
            }
        }
    }
}
