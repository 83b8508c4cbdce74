/*
 * Treats each incoming packet as salary info and publishes it wrapped in a OneShot. It then copies
 * the battery value into the in-memory current user and persists it through the repository on the
 * IO scope.
 */
package app.packet.handler

import state.ChatStateHolder
import app.tortetro.PlayUserRepository
import oneshot.OneShot
import app.response.parser.SalaryService
import com.jalnelia.picka.model.system.Packet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ---------------------------------------------------------------------------
 * Salary info
 * ---------------------------------------------------------------------------
 */
class SalaryInfoHandler(
    private val userRepository: PlayUserRepository,
    private val ioScope: CoroutineScope,
) : BasePacketHandler() {
    /**
     * Every packet is treated as salary info because the sub-code is never checked.
     */
    override fun handle(packet: Packet) {
        val info = SalaryService.parseSalaryInfo(packet.value)

        val chatState = ChatStateHolder
        chatState.salaryInfo.onNext(
            OneShot(info),
        )

        // Skipped when no current user is set, but the repository update below still runs.
        chatState.currentUser?.battery = info.battery
        // Launched without waiting, so handle returns before the battery is stored.
        ioScope.launch { userRepository.updateBattery(info.battery) }
    }
}
