/*
 * Routes each shorts packet to one of three handler objects by checking its sub against the wire
 * names that handler declares in its packet-type enum.
 */
package app.shorts.packet

import com.jalnelia.picka.model.system.Packet
import app.packet.handler.BasePacketHandler

class ShortsPacketDispatcher : BasePacketHandler() {
    /**
     * The lists are built once per dispatcher instance from the enum entries.
     */
    private val shortsDialogPacketNames = ShortsDialogPacketHandler.ShortsDialogPacketType.entries.map { it.wireName }
    private val shortsFeedPacketNames = ShortsStoryPacketHandler.ShortsStoryPacketType.entries.map { it.wireName }
    private val shortsCreatorPacketNames = ShortsCreatorPacketHandler.CreatorPacketType.entries.map { it.wireName }

    // Routes a packet to the handler whose packet types include its name
    override fun handle(packet: Packet) {
        // The lists are checked in order, so a name in two lists goes to the first, and a sub in
        // none is dropped.
        when (packet.sub) {
            in shortsDialogPacketNames -> ShortsDialogPacketHandler.handle(packet)
            in shortsFeedPacketNames -> ShortsStoryPacketHandler.handle(packet)
            in shortsCreatorPacketNames -> ShortsCreatorPacketHandler.handle(packet)
        }
    }
}
