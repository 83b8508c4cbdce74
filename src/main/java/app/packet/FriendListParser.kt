/*
 * Turns the friend_list array of a packet into PlayFriend objects. Each entry's os field picks the
 * key spellings, both through isIos and through the EffectPacketUtil getters, whose effect fields
 * fall back to the entry's plain values.
 */
package app.packet

import app.packet2.PacketSequencer
import app.text.unescapeNewlines
import com.jalnelia.picka.model.play.friend.PlayFriend
import protocol.PacketSerializer

internal object FriendListParser : PacketSerializer {

    fun parseFriendList(value: Map<String, Any>): MutableList<PlayFriend>? {
        // A friend_list that is absent or is not a List returns null, while an empty list returns
        // an empty list.
        if (!value.containsKey("friend_list")) return null
        return (value["friend_list"] as? List<*>)?.map { item ->
            val map = item as Map<*, *>
            val os = map["os"] as? String
            // Key names depend on the OS of the client that sent the entry
            val isIos = PacketSequencer.isIos(os)
            val scenarioId = (map[if (isIos) "scenario_id" else "scenarioId"] as Double).toInt()
            val nickName = (map[if (isIos) "who" else "actor"] as String).trim()
            val name = map["name"] as String
            val message = (map["message"] as String).unescapeNewlines()
            val image = map["image"] as String
            val background1 = map[if (isIos) "image1" else "background1"] as String
            val background2 = map[if (isIos) "image2" else "background2"] as String
            val type = (map["type"] as Double).toInt()
            val status = (map["status"] as Double).toInt()
            val gold = (map["gold"] as Double).toInt()
            val order = (map["order"] as Double).toInt()
            val description = map["description"] as? String ?: ""
            // These getters match os exactly, so any value other than "ios" or "android" takes
            // every effect field from the plain defaults.
            val effectName = EffectPacketUtil.getEffectName(map, os, name)
            val effectMessage = EffectPacketUtil.getEffectMessage(map, os, message)
            val effectImage = EffectPacketUtil.getEffectImageWithDefault(map, os, image)
            val effectBackground1 = EffectPacketUtil.getEffectBackground1(map, os, background1)
            val effectBackground2 = EffectPacketUtil.getEffectBackground2(map, os, background2)
            // Unlike in parseEffectInfo, this timestamp is not divided by 1000.
            val timestamp = (map["timestamp"] as? Double)?.toLong() ?: 0L
            // 0 and "android" are passed for every entry, whatever its os.
            PlayFriend(
                0,
                scenarioId,
                nickName,
                name,
                message,
                image,
                background1,
                background2,
                type,
                status,
                gold,
                order,
                description,
                "android",
                effectName,
                effectMessage,
                effectImage,
                effectBackground1,
                effectBackground2,
                timestamp,
            )
        } as MutableList<PlayFriend>?
    }
}
