/*
 * Parses effect info from a packet, publishes it to AppState subscribers first, and then hands the
 * same object to PlayControl.onEffect.
 */
package app.net.handler

import app.play.PlayControl
import app.protocol.request.AppState
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.Packet

class EffectHandler : PacketHandlerBase() {
    fun handle(packet: Packet) {
        val data = Protocol.getEffectInfo(packet.value)
        AppState.effectSubject().onNext(data)
        PlayControl.onEffect(data)
    }
}
