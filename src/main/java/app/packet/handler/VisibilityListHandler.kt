/*
 * Parses a remote visibility list from packets whose sub-code is ok_remote_visibility_list and
 * publishes it through ChatStateHolder for observers.
 */
package app.packet.handler

import state.ChatStateHolder
import remotevisibility.RemoteVisibilityRepository
import com.jalnelia.picka.model.system.Packet

/**
 * ---------------------------------------------------------------------------
 * Remote visibility list
 * ---------------------------------------------------------------------------
 */
class VisibilityListHandler : BasePacketHandler() {
    enum class VisibilityListEvent(
        val code: String,
    ) {
        OK_REMOTE_VISIBILITY_LIST("ok_remote_visibility_list"),
    }

    override fun handle(packet: Packet) {
        // A fresh repository instance is created on each call and serves only for parsing.
        val repository = RemoteVisibilityRepository()

        // Any other sub-code leaves remoteVisibilityList untouched.
        if (packet.sub == VisibilityListEvent.OK_REMOTE_VISIBILITY_LIST.code) {
            val list = repository.parseRemoteVisibilityList(packet.value)

            // Replaces the published list with the newly parsed one.
            ChatStateHolder.remoteVisibilityList.onNext(list)
        }
    }
}
