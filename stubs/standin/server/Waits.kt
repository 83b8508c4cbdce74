// Stand-in for the app's server: a story's paywall and wait steps (play/paywall, paywall_use_gold, play/wait, wake_up).
package standin.server

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Sends a pending paywall or wait step and takes the user's gold for it; a wait ends by itself when its time is up.
 * [next] plays the story on from a position.
 */
class Waits(
    private val state: ServerState,
    private val send: (cmd: String, sub: String, value: Map<String, Any?>) -> Unit,
    private val next: (User, ScenarioDef, Progress, Int) -> Unit,
) {
    private val payloads = Payloads(state)

    /** play/paywall (PaywallManager.parsePaywallInfo). */
    fun paywall(s: ScenarioDef, step: Step.Paywall) {
        send("play", "paywall", mapOf("paywall_info" to linkedMapOf(
            "scenario_id" to s.id,
            "room_id" to step.room,
            "images" to step.images.map { it.replace("{files}", state.fileBase) },
            "gold" to step.gold,
            "description" to step.description,
            "scenario_title" to s.title,
            "free_battery" to step.freeBattery,
        )))
    }

    /** play/wait (PlayPacketFactory.parseWaitInfo) with the seconds left; the wait ends when they run out. */
    fun wait(u: User, s: ScenarioDef, p: Progress, step: Step.Wait) {
        val ack = p.pendingAck
        val left = remaining(p, step)
        send("play", "wait", mapOf("wait_info" to linkedMapOf(
            "scenario_id" to s.id,
            "wait_type" to step.type,
            "room_id" to step.room,
            "remain_sec" to left,
            "gold" to step.gold,
            "is_free" to u.shop.ticketFrees(s.id, state.nowMicros()) { it.waitFree },
        )))
        TIMER.schedule({
            synchronized(state.lock) { if (p.pendingAck == ack) done(u, s, p, step, false) }
        }, left.toLong(), TimeUnit.SECONDS)
    }

    /** paywall_use_gold and wake_up: the user pays gold for the pending paywall or wait. */
    fun handle(u: User, sub: String, v: Map<String, Any?>) {
        val p = u.progress[(v["scenario_id"] as? Number)?.toInt() ?: u.activeScenarioId]?.takeIf { it.pendingStep >= 0 } ?: return
        val s = state.story.scenario(p.scenarioId) ?: return
        val step = s.steps[p.pendingStep]
        val offered = (v["gold"] as? Number)?.toInt() ?: 0
        // a held ticket that frees the story's waits wakes them up for no gold
        val wakeGold = if (u.shop.ticketFrees(s.id, state.nowMicros()) { it.waitFree }) 0 else (step as? Step.Wait)?.gold ?: 0
        when {
            sub == "paywall_use_gold" && step is Step.Paywall -> when {
                u.gold < step.gold -> send("play", "fail_paywall_use_gold", mapOf("reason" to "no_gold"))
                offered != step.gold -> send("play", "fail_paywall_use_gold", mapOf("reason" to "error"))
                else -> {
                    u.gold -= step.gold
                    send("play", "ok_paywall_use_gold", mapOf("gold_info" to payloads.goldInfo(u)))
                    next(u, s, p, p.pendingStep + 1)
                }
            }
            sub == "wake_up" && step is Step.Wait -> when {
                u.gold < wakeGold -> send("play", "fail_wake_up", mapOf("reason" to "no_gold", "gold_info" to payloads.goldInfo(u)))
                offered < wakeGold -> send("play", "fail_wake_up", linkedMapOf(
                    "reason" to "wrong_gold",
                    "wait_info" to linkedMapOf("scenario_id" to s.id, "wait_type" to step.type, "room_id" to step.room, "remain_sec" to remaining(p, step), "gold" to step.gold),
                ))
                else -> {
                    u.gold -= wakeGold
                    send("update_gold_info", "", mapOf("gold_info" to payloads.goldInfo(u)))
                    done(u, s, p, step, true)
                }
            }
            else -> send("play", if (sub == "wake_up") "fail_wake_up" else "fail_paywall_use_gold", mapOf("reason" to "error"))
        }
    }

    private fun remaining(p: Progress, step: Step.Wait): Int =
        maxOf(0, step.seconds - ((state.nowMicros() - p.pendingTimestamp) / 1_000_000).toInt())

    /** play/done_wait, then the story goes on. */
    private fun done(u: User, s: ScenarioDef, p: Progress, step: Step.Wait, wakeUp: Boolean) {
        send("play", "done_wait", linkedMapOf("scenario_id" to s.id, "room_id" to step.room, "wait_type" to step.type, "wake_up" to wakeUp))
        next(u, s, p, p.pendingStep + 1)
    }

    companion object {
        private val TIMER: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
            Thread(r, "standin-server-waits").apply { isDaemon = true }
        }
    }
}
