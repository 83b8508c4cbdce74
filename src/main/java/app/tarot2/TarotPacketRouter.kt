/*
 * Routes tarot packets by sub name: names from TarotPacketHandler's types go to that singleton,
 * names from TarotPlayPacketHandler's types go to the play processor, and any other name is
 * dropped.
 */
package app.tarot2

import com.jalnelia.picka.model.system.Packet
import analytics.EntryPointProvider
import app.packet.handler.BasePacketHandler

class TarotPacketRouter(
    private val entryPointProvider: EntryPointProvider.EntryPointAccessor,
) : BasePacketHandler() {
    private val tarotPacketNames = TarotPacketHandler.TarotPacketType.entries.map { it.value }
    private val playPacketNames = TarotPlayPacketHandler.TarotPlayPacketType.entries.map { it.value }

    override fun handle(packet: Packet) {
        when (packet.sub) {
            in tarotPacketNames -> TarotPacketHandler.handle(packet)
            in playPacketNames -> entryPointProvider.tarotPlayProcessor.handle(packet)
        }
    }
}
