/*
 * Reads salary fields out of a decoded map payload and builds the salary request packet. The
 * request is stamped with the current PacketSequencer counters, and sendSeq is then advanced
 * before sending.
 */
package app.response.parser

import app.packet2.PacketSequencer
import com.jalnelia.picka.model.system.Packet
import jk.SalaryInfo
import protocol.PacketSerializer

object SalaryService : PacketSerializer {
    fun parseSalaryInfo(value: Map<String, Any>): SalaryInfo{
        val salaryInfoDic = value["salary_info"] as Map<*, *>
        // Numbers arrive as Double and are truncated, e.g. 7.9 becomes 7. A missing numeric field
        // throws, while a missing or non-Boolean bonus becomes false.
        val lastSalaryTime = (salaryInfoDic["last_salary_time"] as Double).toLong()
        val battery= (salaryInfoDic["battery"] as Double).toInt()
        val totalBattery = (salaryInfoDic["total_battery"] as Double).toInt()
        val bonus = salaryInfoDic["bonus"] as? Boolean ?: false

        return SalaryInfo(lastSalaryTime, battery, totalBattery, bonus)
    }

    fun requestSalary(lastSalaryTime: Long, bonus: Boolean): String {
        val packet = Packet(
            "", PacketSequencer.sendSeq, PacketSequencer.ackSeq,
            "req_salary", "", mapOf("last_salary_time" to lastSalaryTime, "bonus" to bonus)
        )
        PacketSequencer.sendSeq++
        return send(packet)
    }
}
