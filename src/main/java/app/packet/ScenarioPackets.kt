/*
 * Builds the outgoing scenario and play messages as encoded strings, and parses scenario-related
 * replies from loosely typed maps. Every send method creates a Packet with an empty first field,
 * the current PacketSequencer.sendSeq and ackSeq, a category, an action name and a payload map. It
 * then increments sendSeq and encodes the packet. The shared counter therefore advances once per
 * built packet, and each packet carries the value from before the increment. The parse methods
 * cast required keys without checks, so missing or mistyped values throw, while a few optional
 * keys fall back to defaults.
 */
package app.packet

import app.event.UpdateData
import app.packet2.PacketSequencer
import com.jalnelia.picka.model.play.room.PlayRoom
import com.jalnelia.picka.model.story.scenario.role.RoleInfo
import com.jalnelia.picka.model.system.Packet
import play.PlayScenario
import playstate.PlayDone
import playstate.ProgressInfo
import protocol.PacketSerializer

object ScenarioPackets : PacketSerializer{

    /**
     * Delegates to the PacketSerializer default, and every send method in this object encodes
     * through this override.
     */
    override fun encode(packet: Packet): String {
        return super.encode(packet)
    }

    /**
     * The sequence number is read into the packet before apply bumps the counter: with sendSeq at
     * 5, the packet holds 5 and sendSeq becomes 6. role_info, friend_list and room_list are nested
     * under backup_info, and any of them may be null.
     */
    fun sendBackup(scenarioId: Int, info: RoleInfo?, friendList: List<*>?, roomList: List<PlayRoom>?): String =
        Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "scenario",
            "backup",
            mapOf("scenario_id" to scenarioId, "backup_info" to mapOf("role_info" to info, "friend_list" to friendList, "room_list" to roomList))
        ).apply { PacketSequencer.sendSeq += 1 }
            .let { encode(it) }

    fun sendEarlyAccess(scenarioId: Int) =
        Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "scenario",
            "early_access",
            mapOf("scenario_id" to scenarioId)
        ).apply { PacketSequencer.sendSeq += 1 }
            .let { encode(it) }
    /**
     * Carries the on flag alongside scenario_id in the payload.
     */
    fun sendEarlyAccessNotification(scenarioId: Int, on: Boolean) =
        Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "scenario",
            "early_access_notification",
            mapOf("scenario_id" to scenarioId, "on" to on)
        ).apply { PacketSequencer.sendSeq += 1 }
            .let { encode(it) }
    fun sendImReady(scenarioId: Int) =
        Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "scenario",
            "im_ready",
            mapOf("scenario_id" to scenarioId)
        ).apply { PacketSequencer.sendSeq += 1 }
            .let { encode(it) }

    fun sendLoad(scenarioId: Int, saveKey: String) =
        Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "scenario",
            "load",
            mapOf("scenario_id" to scenarioId, "save_key" to saveKey)
        ).apply { PacketSequencer.sendSeq += 1 }
            .let { encode(it) }

    /**
     * Unlike the other senders, which use the scenario category, pong goes out under play.
     */
    fun sendPong(scenarioId: Int) =
        Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "play",
            "pong",
            mapOf("scenario_id" to scenarioId)
        ).apply { PacketSequencer.sendSeq += 1 }
            .let { encode(it) }

    fun sendReset(scenarioId: Int) =
        Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "scenario",
            "reset",
            mapOf("scenario_id" to scenarioId)
        ).apply { PacketSequencer.sendSeq += 1 }
            .let { encode(it) }

    /**
     * Has the same payload shape as sendBackup, and only the action name differs, save instead of
     * backup.
     */
    fun sendSave(scenarioId: Int, info: RoleInfo?, friendList: List<*>?, roomList: List<PlayRoom>?): String =
        Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "scenario",
            "save",
            mapOf("scenario_id" to scenarioId, "backup_info" to mapOf("role_info" to info, "friend_list" to friendList, "room_list" to roomList))
        ).apply { PacketSequencer.sendSeq += 1 }
            .let { encode(it) }

    /**
     * The only sender that also puts scenario_type in the payload.
     */
    fun sendStart(scenarioType: Int, scenarioId: Int) =
        Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "scenario",
            "start",
            mapOf("scenario_type" to scenarioType, "scenario_id" to scenarioId)
        ).apply { PacketSequencer.sendSeq += 1 }
            .let { encode(it) }

    fun sendStarted(scenarioId: Int) =
        Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "scenario",
            "started",
            mapOf("scenario_id" to scenarioId)
        ).apply { PacketSequencer.sendSeq += 1 }
            .let { encode(it) }

    fun sendStop(scenarioId: Int) =
        Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "scenario",
            "stop",
            mapOf("scenario_id" to scenarioId)
        ).apply { PacketSequencer.sendSeq += 1 }
            .let { encode(it) }

    /**
     * Only scenario_id and reason are required. An absent serial, info or next_scenario_id becomes
     * false, an empty string or 0. A value that is present but of the wrong type still makes its
     * cast throw.
     */
    fun parsePlayDone(value: Map<*, *>) =
        (value["play_done"] as Map<*, *>).let {
            PlayDone(
                (it["scenario_id"] as Double).toInt(),
                it["reason"] as String,
                it["serial"] as Boolean? ?: false,
                it["info"] as String? ?: "",
                (it["next_scenario_id"] as Double?)?.toInt() ?: 0
            )
        }

    /**
     * Reads the nested progress_info map, and all four of its fields are required.
     */
    fun parseProgressInfo(value: Map<*, *>) =
        (value["progress_info"] as Map<*, *>).let {
            ProgressInfo(
                it["status"] as String,
                (it["total_save_num"] as Double).toInt(),
                (it["open_save_num"] as Double).toInt(),
                (it["user_save_num"] as Double).toInt()
            )
        }

    /**
     * Returns null when backup_data is absent, null or not a list. Each entry must carry its own
     * nested progress_info map, because parseProgressInfo is given the entry rather than the outer
     * value.
     */
    fun parseBackupList(value: Map<*, *>): List<PlayScenario>? =
        if (value.containsKey("backup_data")) (value["backup_data"] as? List<*>)?.map { (it as Map<*, *>).let {
            // Progress info is parsed once and shared by the four progress fields
            val progressInfo = parseProgressInfo(it)
            // Titles and subtitles default to an empty string when missing, and the other keys are
            // required. The leading 0 and playCount are fixed here.
            PlayScenario(
                0,
                scenarioType = (it["scenario_type"] as Double).toInt(),
                scenarioId = (it["scenario_id"] as Double).toInt(),
                scenarioTitle = it["scenario_title"] as? String ?: "",
                scenarioSubTitle = it["scenario_sub_title"] as? String ?: "",
                scenarioImage = it["scenario_image"] as String,
                stageId = it["stage_id"] as String,
                stageType = it["stage_type"] as String,
                stageImage = it["stage_image"] as String,
                stageTitle = it["stage_title"] as? String ?: "",
                stageSubTitle = it["stage_subtitle"] as? String ?: "",
                roleType = (it["role_type"] as Double).toInt(),
                roleKey = it["role_key"] as String,
                roleActor = it["role_actor"] as String,
                roleName = it["role_name"] as String,
                roleMessage = it["role_message"] as String,
                roleImage = it["role_image"] as String,
                roleBackground = it["role_background"] as String,
                status = progressInfo.status,
                totalSaveNum = progressInfo.totalSaveNum,
                openSaveNum = progressInfo.openSaveNum,
                userSaveNum = progressInfo.userSaveNum,
                badge = (it["badge"] as Double).toInt(),
                timestamp = (it["timestamp"] as Double).toLong(),
                activation = it["activation"] as Boolean,
                playCount = 0
            )
        } } else null
    /**
     * Follows the same rule as parseBackupList: an absent value, or one that is not a list, gives
     * null. Each entry needs scenario_id and status.
     */
    fun parseUpdateList(value: Map<*, *>): List<UpdateData>? =
        if (value.containsKey("update_data")) (value["update_data"] as? List<*>)?.map { (it as Map<*, *>).let {
            UpdateData(
                scenarioId = (it["scenario_id"] as Double).toInt(),
                status = it["status"] as String
            )
        } } else null
}
