/*
 * Reads the play speed from a server message and builds the encoded request that changes it; the
 * request takes its sequence numbers from the shared PacketSequencer and advances its send
 * counter.
 */
package app.packet

import app.packet2.PacketSequencer
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer

object PlaySpeedApi: PacketSerializer {
    fun parsePlaySpeed(value: Map<String, Any>): Int {
        // Without play_speed_info the speed defaults to 100; when present, play_speed must be a
        // Double and is truncated, so 150.0 gives 150.
        if (!value.containsKey("play_speed_info")) return 100

        val playSpeedInfo = value["play_speed_info"] as Map<String, Any>
        return (playSpeedInfo["play_speed"] as Double).toInt()
    }

    fun updatePlaySpeed(scenarioId: Int, playSpeed: Int): String {
        val sequencer = PacketSequencer
        val packet = Packet(
            "",
            sequencer.sendSeq,
            sequencer.ackSeq,
            "play",
            "update_play_speed",
            mapOf(
                "scenario_id" to scenarioId,
                "play_speed" to playSpeed
            )
        )
        // The packet has already captured the current sendSeq, so incrementing afterwards gives
        // the next request the following number.
        sequencer.sendSeq++

        return encode(packet)
    }
}
