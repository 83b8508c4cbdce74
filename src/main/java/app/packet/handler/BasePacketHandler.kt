/*
 * Subclasses implement handle, and the helpers push parsed results into the ChatStateHolder,
 * Subjects and TarotStore streams with onNext. The list helpers read the current value before
 * emitting a new list.
 */
package app.packet.handler

import app.signup.UserSignUpInfo
import autopass.AutopassInfo
import autopass.AutopassInfo2
import com.jalnelia.picka.model.play.user.UserInfo
import com.jalnelia.picka.model.system.Packet
import state.ChatStateHolder
import subjects2.Subjects
import tarot3.UserTarotInfo
import term.currency.TermCurrency
import ticket.UserTicket
import store.TarotStore

abstract class BasePacketHandler {
    abstract fun handle(packet: Packet)

    fun notifyItemPurchase(
        autopassInfo: AutopassInfo?,
        unlock: () -> Unit,
    ) {
        // unlock runs only when autopass info is present, after both streams are updated; on null,
        // lastMessageId keeps its old value.
        autopassInfo?.let { info ->
            val chatState = ChatStateHolder
            chatState.isSending.onNext(true)
            chatState.lastMessageId.onNext(info.endTime)
            unlock()
        } ?: run {
            ChatStateHolder.isSending.onNext(false)
        }
    }

    fun notifyGoldPurchase(autopassInfo: AutopassInfo2?) {
        autopassInfo?.let { globalMessage ->
            val chatState = ChatStateHolder
            chatState.isEditing.onNext(true)
            chatState.lastReadId.onNext(globalMessage.endTime)
            chatState.isMuted.onNext(true)
        } ?: run {
            val chatState = ChatStateHolder
            chatState.isEditing.onNext(false)
            chatState.isMuted.onNext(false)
        }
    }

    fun notifyTermBattery(termCurrency: TermCurrency?) {
        val chatState = ChatStateHolder
        chatState.readReceipt = termCurrency
        val now = chatState.currentTimeMicros()
        // With null currency or battery the end time falls back to 0, so the flag is false for any
        // positive current time.
        chatState.hasMoreFlag.onNext(now <= (termCurrency?.termBattery?.endTime ?: 0L))
    }

    fun notifyUserSync(userInfo: UserInfo?) {
        userInfo ?: return

        // The start timestamp is cut by integer division by 1000, e.g. 1234567 becomes 1234; a
        // missing timestamp becomes 0.
        Subjects.signUpInfo.onNext(
            UserSignUpInfo(
                userInfo.isRegularUser,
                (userInfo.regularUserStartTimestamp ?: 0L) / 1000,
            ),
        )
    }

    fun updateTarot(tarot: UserTarotInfo) {
        val currentTarot = TarotStore.userTarots.value ?: emptyList()
        val tarotIndex = currentTarot.indexOfFirst { it.tarotId == tarot.tarotId }
        // Only the first entry with a matching tarotId is replaced; an unknown id leaves the store
        // untouched and emits nothing.
        if (tarotIndex != -1) {
            val updatedTarots = currentTarot.toMutableList()
            updatedTarots[tarotIndex] = tarot
            TarotStore.userTarots.onNext(updatedTarots)
        }
    }

    fun addTicket(userTicket: UserTicket) {
        val chatState = ChatStateHolder

        val updatedTicketSet = chatState.selectedItems.value ?: emptyList()
        // Appends without checking for duplicates; a null current value starts from an empty list.
        chatState.selectedItems.onNext(updatedTicketSet + userTicket)
    }
}
