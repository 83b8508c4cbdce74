/*
 * Builds outgoing login, auth-update and account packets as serialized strings, and reads vendor
 * and reason fields out of incoming maps. Each builder stamps the packet with the shared
 * PacketSequencer send and ack counters, then increments sendSeq before serializing. So every call
 * uses up one send sequence number, and packets should be sent in the order they were built.
 */
package auth2

import app.login.LoginVendorInfo
import app.packet2.PacketSequencer
import com.jalnelia.picka.model.auth.LoginInfo
import com.jalnelia.picka.model.system.Packet
import protocol.PacketSerializer

object AuthPackets : PacketSerializer {
    fun login(loginInfo: LoginInfo): String {
        val data = mapOf("login_info" to loginInfo)

        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "login",
            "",
            data
        )
        // The increment comes after construction, so the packet carries the old value: with
        // sendSeq at 7, this packet gets 7 and the next call gets 8.
        PacketSequencer.sendSeq++
        return serialize(packet)
    }

    fun updateAuth(loginInfo: LoginInfo): String {
        val data = mapOf("login_info" to loginInfo)

        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "update_auth",
            "",
            data
        )
        PacketSequencer.sendSeq++
        return serialize(packet)
    }

    // ---------------- USER ----------------
    fun deleteAccount(): String {
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "user",
            "delete_account"
        )
        PacketSequencer.sendSeq++
        return serialize(packet)
    }

    fun cancelDelete(userId: String): String {
        val packet = Packet(
            "",
            PacketSequencer.sendSeq,
            PacketSequencer.ackSeq,
            "user",
            "cancel_delete",
            mapOf("user_id" to userId)
        )
        PacketSequencer.sendSeq++
        return serialize(packet)
    }

    // ---------------- Parsing Helpers ----------------
    fun parseVendor(value: Map<String, Any?>): LoginVendorInfo = LoginVendorInfo(
        vendor = value["vendor"] as? String ?: "",
        vendorToken = value["vendor_token"] as? String ?: "",
        email = value["email"] as? String ?: "",
        name = value["name"] as? String ?: ""
    )

    /**
     * Like parseVendor, a missing or non-String value yields an empty string rather than null.
     */
    fun parseReason(value: Map<String, Any?>): String {
        return value["reason"] as? String ?: ""
    }
}
