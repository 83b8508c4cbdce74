package eligibility

import android.os.SystemClock
import java.util.Calendar
import java.util.TimeZone
import model.PriviZaInfo

/**
 * A class to determine various truths about the eligibility of a given companion
 * using the current time derived from [offsetMillis]
 */
class EligibilityChecker(private val offsetMillis: Long) {
    /**
     * @return - A calendar with current time, in UTC.
     */
    private fun currentCalendar() = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        .also { it.timeInMillis = SystemClock.elapsedRealtime() + offsetMillis }

    /**
     * Whether an enabled schedule for [actorId] falls within the day of [calndar]
     * and last ran before that time
     */
    private fun isScheduledToday(
        priviZaInfo: PriviZaInfo,
        actorId: Int,
        calndar: Calendar
    ): Boolean {
        // The calendar is in UTC, so this is midnight UTC of the given day.
        val startOfDay = currentCalendar().also {
            it.timeInMillis = calndar.timeInMillis
            it.set(Calendar.HOUR_OF_DAY, 0)
            it.set(Calendar.MINUTE, 0)
            it.set(Calendar.SECOND, 0)
            it.set(Calendar.MILLISECOND, 0)
        }

        // currentCalendar is used only to get a UTC calendar; its time is overwritten straight
        // away.
        val endOfDay = currentCalendar().also {
            it.timeInMillis = startOfDay.timeInMillis
            // End is inclusive: a start of 0 gives 86,399,999, one millisecond before the next
            // midnight.
            it.add(Calendar.HOUR, 24)
            it.add(Calendar.MILLISECOND, -1)
        }

        val mustWaitForLastRun = priviZaInfo.userTalkTicketList.mapNotNull { eligibility ->
            val result = eligibility.actorId == actorId &&
                    eligibility.isFree &&
                    (startOfDay.timeInMillis <= eligibility.startedAt / 1000 &&
                            eligibility.startedAt / 1000 <= endOfDay.timeInMillis) &&
                    (eligibility.endAt / 1000 < calndar.timeInMillis)

            // Only matching schedules are kept, so a non-empty list means at least one matched.
            if (result) result else null
        }

        return !mustWaitForLastRun.isNullOrEmpty()
    }

    /**
     * Whether a schedule for [actorId] is active at the current time
     */
    fun isActive(priviZaInfo: PriviZaInfo, actorId: Int): Boolean {
        // The current time is elapsedRealtime plus offsetMillis, and every check here uses that
        // sum.
        val currentCal = currentCalendar()

        return priviZaInfo.userTalkTicketList.any { it.actorId == actorId && it.isActiveAt(currentCal.timeInMillis) }
    }

    /**
     * Is this [actorId] not in [pendingPurchaseRequest]
     */
    fun isNotPending(pendingPurchaseRequest: List<Int>, actorId: Int) =
        pendingPurchaseRequest.contains(actorId).not()

    /**
     * Whether [actorId] is within a promotion window now and not already scheduled for today
     */
    fun isEligibleNow(priviZaInfo: PriviZaInfo, actorId: Int): Boolean {
        val currentCal = currentCalendar()

        val inEligibilityWindow =
            priviZaInfo.freeActorList.any { it.actorId == actorId && it.isActiveAt(currentCal.timeInMillis) }


        // Ok, how about scheduled to run today?
        val hasBeenDisplayedToday = isScheduledToday(priviZaInfo, actorId, currentCal)

        // Both conditions must hold; a matching schedule today blocks eligibility even inside the
        // window.
        return inEligibilityWindow && !hasBeenDisplayedToday
    }

    /**
     * Whether the companion for [actorId] is enabled
     */
    fun isCompanionEnabled(priviZaInfo: PriviZaInfo, actorId: Int) =
        priviZaInfo.actorList.firstOrNull { it.id == actorId }?.lock?.not() ?: false
}
