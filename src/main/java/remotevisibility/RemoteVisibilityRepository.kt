package remotevisibility

import app.event.EventType
import app.packet2.PacketSequencer
import com.jalnelia.picka.model.system.Packet
import promo.FreeProductType
import promo.RemoteVisibilityItem
import promo.VisibilityLocation
import protocol.PacketSerializer

/**
 * Builds the request for the list of entries the server shows in each place (free products,
 * offerwalls, more menu) and parses its reply.
 */
class RemoteVisibilityRepository : PacketSerializer {

    /**
     * remote_visibility / req_remote_visibility_list. Sent before login, so it goes out as soon as
     * the socket is open.
     */
    fun requestRemoteVisibilityList(): String {
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            EventType.REMOTE_VISIBILITY.value,
            "req_remote_visibility_list",
            mapOf("os" to "android")
        )
        PacketSequencer.sendSeq += 1
        return serialize(packet)
    }

    /**
     * Reads "list": [{location, item_list:[code], new_badge_list:[code]}]. A missing list gives an
     * empty result; entries that are not maps are skipped, and unknown codes become Unknown.
     */
    fun parseRemoteVisibilityList(value: Map<String, Any>): List<RemoteVisibilityItem> =
        (value["list"] as? List<*>)?.mapNotNull { entry ->
            val map = entry as? Map<*, *> ?: return@mapNotNull null
            RemoteVisibilityItem(
                location = VisibilityLocation.fromCode(map["location"]?.toString().orEmpty()),
                itemList = (map["item_list"] as? List<*>)?.map { FreeProductType.fromCode(it?.toString()) }
                    ?: emptyList<FreeProductType>(),
                newBadgeList = (map["new_badge_list"] as? List<*>)?.map { FreeProductType.fromCode(it?.toString()) }
                    ?: emptyList<FreeProductType>(),
            )
        } ?: emptyList()
}
