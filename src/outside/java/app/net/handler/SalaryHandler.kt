/*
 * Applies a salary packet. The parsed info goes to AppState, and totalBattery goes to the database
 * and to userInfo when one is loaded.
 */
package app.net.handler

import app.protocol.request.AppState
import com.jalnelia.picka_english.data.db.DBControl
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.Packet

class SalaryHandler : PacketHandlerBase() {
    fun handle(packet: Packet) {
        val salaryInfo = Protocol.getSalaryInfo(packet.value)
        AppState.salaryUpdate().b(salaryInfo)
        AppState.userInfo?.battery = salaryInfo.totalBattery
        DBControl.updateUserBattery(salaryInfo.totalBattery)
    }
}
