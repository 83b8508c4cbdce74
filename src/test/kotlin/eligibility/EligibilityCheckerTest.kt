package eligibility

import actor.PriviZaActorSummary
import android.app.Application
import android.os.SystemClock
import app.priviza.model.PromotionActorSchedule
import error.TalkTicket
import error.UserTalkTicket
import model.PriviZaInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The companion's free-talk rules: an actor in a free period is offered a free talk unless a free
 * ticket for it already ran today; a held ticket is active between its start and end; a locked
 * actor is not enabled. Server times are microseconds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EligibilityCheckerTest {

    private fun summary(id: Int, lock: Boolean) = PriviZaActorSummary(
        id = id, name = "actor$id", profileImageUrl = "", situation = "", scenarioTitleList = emptyList(),
        talkTicket = TalkTicket(gold = 10, period = 60), lock = lock, unlockDescription = null,
        badge = null, badgeColor = null
    )

    @Test
    fun freeTalkIsOfferedOncePerDay() {
        val nowMillis = System.currentTimeMillis()
        val checker = EligibilityChecker(nowMillis - SystemClock.elapsedRealtime())
        val micros = { millis: Long -> millis * 1000 }
        val freePeriod = PromotionActorSchedule(1L, actorId = 1, startedAt = micros(nowMillis - 60_000), endAt = micros(nowMillis + 60_000))

        val fresh = PriviZaInfo(listOf(summary(1, lock = false), summary(2, lock = true)), emptyList(), listOf(freePeriod), "")
        assertTrue(checker.isEligibleNow(fresh, 1))
        assertFalse(checker.isEligibleNow(fresh, 2))
        assertTrue(checker.isCompanionEnabled(fresh, 1))
        assertFalse(checker.isCompanionEnabled(fresh, 2))

        // A free ticket for actor 1 that started and ended moments ago uses up today's offer.
        val usedToday = UserTalkTicket(actorId = 1, startedAt = micros(nowMillis - 2_000), endAt = micros(nowMillis - 1_000), isFree = true)
        assertFalse(checker.isEligibleNow(fresh.copy(userTalkTicketList = listOf(usedToday)), 1))

        // A held ticket is active until its end.
        val held = UserTalkTicket(actorId = 1, startedAt = micros(nowMillis - 1_000), endAt = micros(nowMillis + 600_000), isFree = false)
        val withTicket = fresh.copy(userTalkTicketList = listOf(held))
        assertTrue(checker.isActive(withTicket, 1))
        assertFalse(checker.isActive(withTicket, 2))
    }
}
