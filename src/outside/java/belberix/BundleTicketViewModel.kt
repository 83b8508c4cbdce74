/*
 * Turns DataHolder's ticket list, bundle mode and bundle benefit info into a combined section
 * state (ticketStatus) and a merged set of benefit flags (benefitState). Both are recomputed from
 * scratch in init callbacks whenever one of their sources emits. The toggle and collapse methods
 * then change ticketStatus in response to user actions. startTimer counts down to the bundle end
 * time and switches bundle mode off once that time has passed.
 */
package belberix

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.v_2
import androidx.lifecycle.x_2
import app.extensions.flowableToLiveData
import app.extensions.mapLiveData
import app.extensions.processorToLiveData
import app.protocol.request.DataHolder
import app.ui.base.BaseViewModel
import id.AppUtils
import bf.b_2
import cf.m_2
import com.jalnelia.picka_english.data.protocol.model.BundleBenefitInfo
import com.jalnelia.picka_english.data.protocol.model.UserTicket
import java.util.concurrent.TimeUnit
import vf.a_2

class BundleTicketViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Copies each UserTicket and its nested ticketInfo into a PlayTicket, keeping list order and
     * size. The arguments are positional, so they must follow the order of PlayTicket's
     * parameters.
     */
    private val ticketMapper: (List<UserTicket>) -> List<PlayTicket> = { tickets ->
        tickets.map {
            PlayTicket(
                it.ticketProductId,
                it.ticketInfo.title, it.expiredTime,
                it.ticketInfo.scenarioInfoList, it.ticketInfo.batteryFree,
                it.ticketInfo.waitFree, it.ticketInfo.selectFree,
                it.ticketInfo.callFree, it.ticketInfo.lorvolinFree,
                it.ticketInfo.privilegeMode
            )
        }
    }
    val tickets: LiveData<List<PlayTicket>>
    /**
     * Holds one of the TicketStatus shapes. Its init callbacks overwrite any open or closed choice
     * whenever bundle mode or the tickets change.
     */
    val ticketStatus = v_2<TicketStatus>()
    val benefitState = v_2<SaveState>()
    val bundleMode: LiveData<Boolean>
    val benefitInfo: LiveData<BundleBenefitInfo?>

    private val _remainingSeconds = x_2<Long>()
    val remainingSeconds: LiveData<Long> = _remainingSeconds



    private val _selectedTicket = x_2<PlayTicket>()
    val selectedTicket: LiveData<PlayTicket> = _selectedTicket

    /**
     * The cases are checked in order. Example: bundle mode true with one ticket gives
     * BundleTicket(ClosedStatus); bundle mode false with an empty or null list gives ClosedStatus.
     * A null bundle mode counts as off. Each result starts collapsed.
     */
    private fun updateTicketStatus(): TicketStatus {
        // Bundle mode together with tickets shows both sections, collapsed.
        return when {
            bundleMode.f() == true &&
                    !(tickets.f().isNullOrEmpty()) -> TicketStatus.BundleTicket(TicketStatus.ClosedStatus)
            !(tickets.f().isNullOrEmpty()) -> TicketStatus.Ticket(false)
            bundleMode.f() == true -> TicketStatus.Bundle(false)
            else -> TicketStatus.ClosedStatus
        }
    }

    /**
     * Each flag is an OR over every ticket and the bundle benefit info. Example: one battery-free
     * ticket and info with waitFree give true, true, then four false. No tickets and no info give
     * all false.
     */
    private fun updateBenefitState(): SaveState {
        var playBatteryFree = false
        var playWaitFree = false
        var playSelectFree = false
        var playCallFree = false
        var playLorvolinFree = false
        var playPrivilegeMode = false

        tickets.f()?.forEach { ticket ->
            if (ticket.isBatteryFree) playBatteryFree = true
            if (ticket.isWaitFree) playWaitFree = true
            if (ticket.isSelectFree) playSelectFree = true
            if (ticket.isCallFree) playCallFree = true
            if (ticket.isLorvolinFree) playLorvolinFree = true
            if (ticket.isPrivilegeMode) playPrivilegeMode = true
        }

        benefitInfo.f()?.let { info ->
            if (info.batteryFree) playBatteryFree = true
            if (info.waitFree) playWaitFree = true
            if (info.selectFree) playSelectFree = true
            if (info.callFree) playCallFree = true
            if (info.lorvolinFree) playLorvolinFree = true
            if (info.privilegeMode) playPrivilegeMode = true
        }

        // The positional order here must match SaveState's constructor.
        return SaveState(
            playBatteryFree,
            playWaitFree,
            playSelectFree,
            playCallFree,
            playLorvolinFree,
            playPrivilegeMode
        )
    }

    init {
        tickets = DataHolder.scenarioTicketList.processorToLiveData().mapLiveData(ticketMapper)
        bundleMode = DataHolder.scenarioBundleMode.processorToLiveData()
        benefitInfo = DataHolder.bundleBenefitInfo.flowableToLiveData()

        // Each callback reads the current values of both sources rather than the emitted one, so
        // either source changing yields the same combined result.
        ticketStatus.p(bundleMode) { cur ->
            ticketStatus.o(updateTicketStatus())
        }
        ticketStatus.p(tickets) { cur ->
            ticketStatus.o(updateTicketStatus())
        }

        // benefitState is rebuilt whenever either the benefit info or the tickets change.
        benefitState.p(benefitInfo) { cur ->
            benefitState.o(updateBenefitState())
        }
        benefitState.p(tickets) { cur ->
            benefitState.o(updateBenefitState())
        }
    }


    fun selectTicket(ticket: PlayTicket) {
        _selectedTicket.o(ticket)
    }


    /**
     * clearDisposables runs before the new subscription is registered, so calling startTimer again
     * does not add a second registration from here.
     */
    fun startTimer() {
        clearDisposables()
        val subscribe = m_2.j(0, 1, TimeUnit.SECONDS)
            .t(a_2.d())
            .m(b_2.c())
            .p { remainingTime ->
                val endTime = (benefitInfo.f()?.endTime ?: 0L)
                // Remaining time in seconds; bundle mode ends once it runs out.
                val remainingTimeMilli = (endTime - AppUtils.currentTimeMicros()) / 1_000
                _remainingSeconds.o(remainingTimeMilli)

                // Nothing stops the subscription here, so every later tick repeats this call.
                if (remainingTimeMilli <= 0) {
                    DataHolder.scenarioBundleMode.b(false)
                }
            }
        addDisposable(subscribe)
    }

    fun toggleBundleStatus() {
        // The !! requires ticketStatus to hold a value already. It throws if no source has emitted
        // yet.
        val cur = ticketStatus.f()!!
        when {
            // Bundle is flipped in place and the same instance is published again.
            cur is TicketStatus.Bundle -> {
                cur.isOpen = !cur.isOpen
                ticketStatus.o(cur)
            }
            // Inside BundleTicket, open means the inner status is not ClosedStatus. So if the
            // ticket section is open, this toggle closes both rather than switching to the bundle
            // section. Ticket and ClosedStatus are left unchanged.
            cur is TicketStatus.BundleTicket -> {
                ticketStatus.o(
                    if (cur.status is TicketStatus.ClosedStatus)
                        TicketStatus.BundleTicket(TicketStatus.Bundle())
                    else
                        TicketStatus.BundleTicket(TicketStatus.ClosedStatus)
                )
            }
        }
    }

    /**
     * Mirrors toggleBundleStatus with the roles of Bundle and Ticket swapped. With the bundle
     * section open inside BundleTicket, this closes both.
     */
    fun toggleTicketStatus() {
        val cur = ticketStatus.f()!!
        when {
            cur is TicketStatus.Ticket -> {
                cur.isOpen = !cur.isOpen
                ticketStatus.o(cur)
            }
            cur is TicketStatus.BundleTicket -> {
                ticketStatus.o(
                    if (cur.status is TicketStatus.ClosedStatus)
                        TicketStatus.BundleTicket(TicketStatus.Ticket())
                    else
                        TicketStatus.BundleTicket(TicketStatus.ClosedStatus)
                )
            }
        }
    }

    /**
     * Closes whichever section is open while keeping the outer shape. ClosedStatus stays as it is,
     * and a missing value throws through the !!.
     */
    fun collapseStatus() {
        val cur = ticketStatus.f()!!
        when (cur) {
            is TicketStatus.Bundle -> {
                cur.isOpen = false
                ticketStatus.o(cur)
            }
            is TicketStatus.Ticket -> {
                cur.isOpen = false
                ticketStatus.o(cur)
            }
            is TicketStatus.BundleTicket -> {
                ticketStatus.o(TicketStatus.BundleTicket(TicketStatus.ClosedStatus))
            }
            else -> {}
        }
    }
}
