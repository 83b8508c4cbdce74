// Stand-in for the app's server: one client connection; answers each request from the request and the server's state.
package standin.server

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

/**
 * The server side of one WebSocket. Its own packets are numbered 1, 2, 3 … on this connection; `ver` carries the
 * last seq the client sent. The client's seq is not checked (queued packets keep the numbers they were built with).
 */
class Connection(private val state: ServerState, private val onClosed: (Connection) -> Unit = {}) : WebSocketListener() {
    private val payloads = Payloads(state)
    private val endingBook = EndingBook(state, ::send)
    private val bubble = Bubble(state, ::send) { u, id -> u.progress[id]?.let { p -> next(u, state.story.scenario(id)!!, p, p.pendingStep + 1) } }
    private val shop = Shop(state) { cmd, sub, value -> send(cmd, sub, value) }
    private val ads = Ads(state) { cmd, sub, value -> send(cmd, sub, value) }
    private val gifticons = Gifticons(state) { cmd, sub, value -> send(cmd, sub, value) }
    private val tarot = Tarot(state) { cmd, sub, value -> send(cmd, sub, value) }
    private val companion = CompanionTalk(state) { cmd, sub, value -> send(cmd, sub, value) }
    private val shorts = Shorts(state) { cmd, sub, value -> user?.connection?.send(cmd, sub, value) }
    private val catalog = Catalog(state) { cmd, sub, value -> send(cmd, sub, value) }
    private val earlyAccess = EarlyAccess(state) { cmd, sub, value -> send(cmd, sub, value) }
    private val userAccount = UserAccount(state) { cmd, sub, value -> send(cmd, sub, value) }
    private val invite = Invite(state) { cmd, sub, value -> send(cmd, sub, value) }
    private val push = Push { cmd, sub, value -> send(cmd, sub, value) }
    private val deepLinks = DeepLinks(state) { cmd, sub, value -> send(cmd, sub, value) }
    // the calls', waits' and shorts' timed sends go to the connection the user is signed in on by then
    private val calls = Calls(state, { cmd, sub, value -> send(cmd, sub, value) }) { u, id -> u.progress[id]?.let { p -> u.connection?.next(u, state.story.scenario(id)!!, p, p.pendingStep + 1) } }
    private val waits = Waits(state, { cmd, sub, value -> user?.connection?.send(cmd, sub, value) }) { u, s, p, position -> u.connection?.next(u, s, p, position) }
    private val votes = Votes(state) { cmd, sub, value -> send(cmd, sub, value) }
    private val forum = Forum(state, ::send, ::next)
    private var socket: WebSocket? = null
    private var seq = 0
    private var lastClientSeq = 0
    private var ackCounter = 0
    private var user: User? = null
    /** Ack ids sent on this connection, so a repeated started/im_ready does not send a step twice. */
    private val sentAcks = hashSetOf<String>()
    /** Scenarios that got finally_start on this connection since their last start/stop. */
    private val finallyStarted = hashSetOf<Int>()

    override fun onOpen(webSocket: WebSocket, response: Response) {
        socket = webSocket
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        socket = webSocket
        val packet = try {
            Framing.decode(text)
        } catch (e: Exception) {
            LOG.log(Level.WARNING, "undecodable frame dropped", e)
            return
        }
        synchronized(state.lock) {
            lastClientSeq = packet.seq
            try {
                handle(packet)
            } catch (e: Exception) {
                LOG.log(Level.WARNING, "request ${packet.cmd}/${packet.sub} failed", e)
            }
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(code, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        closed()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        closed()
    }

    /** A closed connection is no longer the user's: timed sends wait for the user's next sign-in. */
    private fun closed() {
        synchronized(state.lock) { user?.takeIf { it.connection === this }?.connection = null }
        onClosed(this)
    }

    /** Closes the socket from the server side (a server-side socket cannot be cancelled). */
    fun close() {
        socket?.close(1001, "server stopping")
    }

    private fun send(cmd: String, sub: String, value: Map<String, Any?>, result: String = "") {
        val ws = socket ?: return
        seq += 1
        ws.send(Framing.encode(WirePacket(result, seq, lastClientSeq, cmd, sub, value)))
    }

    // ---------------------------------------------------------------- dispatch

    private fun handle(p: WirePacket) {
        val v = p.value
        when (p.cmd) {
            "user" if p.sub == "cancel_delete" -> userAccount.cancelDelete(v)
            "promotion" -> if (p.sub == "req_promotion_page") promotionPage()
            "remote_visibility" -> remoteVisibility()
            "login" -> login(v)
            else -> {
                val u = user
                if (u == null) {
                    LOG.info("${p.cmd}/${p.sub} before login: ignored")
                    return
                }
                when (p.cmd) {
                    "update_auth" -> updateAuth(u, v)
                    "req_salary" -> salary(u, v["bonus"] == true)
                    "shop" -> if (p.sub == "buy_product" && endingBook.handlesProduct(v)) endingBook.buy(u, v) else shop.handle(u, p.sub, v)
                    "ad" -> ads.handle(u, p.sub)
                    "gifticon" -> gifticons.handle(u, p.sub, v)
                    "user" -> if (p.sub == "req_user_tortetro_slot") endingBook.sendSlot(u) else if (!gifticons.user(u, p.sub) && !invite.handle(u, p.sub, v)) userAccount.handle(u, p.sub, v)
                    "deeplink" -> if (!deepLinks.handle(u, p.sub, v)) LOG.fine("${p.cmd}/${p.sub} accepted")
                    "scenario" -> scenario(u, p.sub, v)
                    "play" -> play(u, p.sub, v)
                    "bubble" -> bubble.handle(u, p.sub, v)
                    "vote" -> votes.handle(u, p.sub, v)
                    "tarot" -> tarot.handle(u, p.sub, v)
                    "ai_character_talk" -> companion.handle(u, p.sub, v)
                    "shorts" -> shorts.handle(u, p.sub, v)
                    "country_code" -> if (p.sub == "save") u.countryCode = v["country_code"]?.toString().orEmpty()
                    "push_token" -> u.pushToken = v["token"]?.toString().orEmpty()
                    "push_notification" -> when (p.sub) {
                        "subscribe_topic" -> u.topics.add(v["topic"]?.toString().orEmpty())
                        "unsubscribe_topic" -> u.topics.remove(v["topic"]?.toString().orEmpty())
                        "received" -> push.received(u, v)
                    }
                    else -> LOG.fine("${p.cmd}/${p.sub} accepted")
                }
            }
        }
    }

    // ---------------------------------------------------------------- before login

    private fun promotionPage() {
        send("promotion", "ok_promotion_page", mapOf("list" to state.promotions.map {
            linkedMapOf("image_url" to it.imageUrl, "duration" to it.duration)
        }))
    }

    private fun remoteVisibility() {
        send("remote_visibility", "ok_remote_visibility_list", mapOf("list" to state.visibility.map {
            linkedMapOf("location" to it.location, "item_list" to it.items, "new_badge_list" to it.newBadges)
        }))
    }

    @Suppress("UNCHECKED_CAST")
    private fun login(v: Map<String, Any?>) {
        val info = v["login_info"] as? Map<String, Any?> ?: emptyMap()
        val userId = info["user_id"]?.toString().orEmpty()
        val token = info["user_token"]?.toString().orEmpty()
        val vendor = info["vendor"]?.toString().orEmpty().ifEmpty { "guest" }
        val vendorToken = info["vendor_token"]?.toString().orEmpty()
        val email = info["email"]?.toString().orEmpty()
        val name = info["name"]?.toString().orEmpty()

        val known = if (userId.isNotEmpty()) state.user(userId) else null
        val u: User = when {
            known != null && known.token == token && (vendor == "guest" || known.vendor == vendor) -> known
            vendor == "guest" && userId.isEmpty() -> state.newUser()
            vendor == "guest" -> {
                send("fail_login", "", linkedMapOf("reason" to "fail_token", "user_id" to userId))
                return
            }
            else -> state.findVendorAccount(vendor, vendorToken, email) ?: state.newUser().also { it.vendor = vendor }
        }
        if (u.deletedAt > 0) {
            send("fail_login", "", linkedMapOf("reason" to "delete_user", "user_id" to u.userId))
            return
        }
        if (vendor != "guest") {
            u.vendorToken = vendorToken
            if (email.isNotEmpty()) u.email = email
            if (name.isNotEmpty()) u.name = name
        }
        user = u
        u.connection = this
        val now = state.nowMicros()
        state.paySalary(u, now)
        send("come_on_in", "", payloads.comeOnIn(u, now))
    }

    // ---------------------------------------------------------------- account

    @Suppress("UNCHECKED_CAST")
    private fun updateAuth(u: User, v: Map<String, Any?>) {
        val info = v["login_info"] as? Map<String, Any?> ?: emptyMap()
        val vendor = info["vendor"]?.toString().orEmpty()
        val vendorToken = info["vendor_token"]?.toString().orEmpty()
        val email = info["email"]?.toString().orEmpty()
        val name = info["name"]?.toString().orEmpty()
        val other = state.findVendorAccount(vendor, vendorToken, email)
        if (vendor.isEmpty() || vendor == "guest" || (other != null && other !== u)) {
            send("fail_updated_auth", "", mapOf("reason" to if (other != null) "already_linked" else "wrong_vendor"))
            return
        }
        u.vendor = vendor
        u.vendorToken = vendorToken
        u.email = email
        u.name = name
        send("updated_auth", "", linkedMapOf("vendor" to vendor, "vendor_token" to vendorToken, "email" to email, "name" to name))
    }

    private fun salary(u: User, bonus: Boolean) {
        val paid = Shop.freeBattery(state, u, bonus)
        send(
            "salary_info", "", mapOf(
                "salary_info" to linkedMapOf(
                    "last_salary_time" to u.lastSalaryTime,
                    "battery" to u.battery,
                    "total_battery" to u.battery,
                    "bonus" to (bonus && paid > 0),
                )
            )
        )
    }

    // ---------------------------------------------------------------- scenario

    private fun scenarioId(v: Map<String, Any?>): Int = (v["scenario_id"] as? Number)?.toInt() ?: -1

    @Suppress("UNCHECKED_CAST")
    private fun scenario(u: User, sub: String, v: Map<String, Any?>) {
        if (catalog.handle(u, sub, v)) return
        if (earlyAccess.handle(u, sub, v)) return
        val id = scenarioId(v)
        val s = state.story.scenario(id)
        if (s == null) {
            LOG.info("scenario/$sub for unknown scenario $id: ignored")
            return
        }
        val p = u.progressOf(id)
        when (sub) {
            "req_story" -> send("scenario", "story", payloads.storyDetail(u, s))
            "backup" -> {
                p.backup = v["backup_info"] as? Map<String, Any?> ?: emptyMap()
                send("scenario", "ok_backup", mapOf("scenario_id" to id))
            }
            "activate" -> {
                u.activeScenarioId = id
                send("scenario", "ok_activate", mapOf("scenario_id" to id))
            }
            "start" -> start(u, s, p)
            "im_ready", "started" -> beginPlay(u, s, p)
            "stop" -> {
                finallyStarted.remove(id)
                send("scenario", "done", mapOf("play_done" to linkedMapOf("scenario_id" to id, "reason" to "stop")))
            }
            "save" -> save(s, p, v["backup_info"] as? Map<String, Any?> ?: emptyMap())
            "skip_tutorial" -> TutorialSkip.ending(state.story, s, p, v)?.let { ending(u, s, p, it) }
            "req_save_list" -> send("scenario", "save_list", payloads.saveList(s, p))
            "load" -> load(u, s, p, v["save_key"]?.toString().orEmpty())
            "reset" -> {
                p.status = "new"
                p.position = 0
                p.clearPending()
                p.lastInput = ""
                finallyStarted.remove(id)
                send("scenario", "ok_reset", mapOf("scenario_id" to id))
            }
            else -> LOG.fine("scenario/$sub accepted")
        }
    }

    private fun start(u: User, s: ScenarioDef, p: Progress) {
        if (!state.isOpen(u, s)) {
            LOG.info("scenario ${s.id} is locked for ${u.userId}: start ignored")
            return
        }
        // A story that reached an ending stays ended (its saves or a reset take it back into play).
        val fresh = p.status == "new"
        if (fresh) {
            p.status = "running"
            p.position = 0
            p.clearPending()
            p.lastInput = ""
            // the first-run tutorial, and a story a held ticket frees the battery of, cost no battery
            if (u.battery > 0 && s !== state.story.tutorial && !u.shop.ticketFrees(s.id, state.nowMicros()) { it.batteryFree }) u.battery -= 1
        }
        p.started = true
        p.timestamp = state.nowMicros()
        u.activeScenarioId = s.id
        finallyStarted.remove(s.id)
        send("scenario", "ready_to_start", mapOf("ready_info" to payloads.readyInfo(u, s, p, null)))
        if (fresh) send("currency", "update_battery", mapOf("battery_info" to payloads.batteryInfo(u)))
    }

    private fun beginPlay(u: User, s: ScenarioDef, p: Progress) {
        if (p.status == "new") return
        if (finallyStarted.add(s.id)) send("scenario", "finally_start", mapOf("scenario_id" to s.id))
        if (p.status != "running") return
        if (p.pendingStep >= 0) {
            if (p.pendingAck !in sentAcks) sendPending(u, s, p)
        } else {
            advance(u, s, p)
        }
    }

    private fun save(s: ScenarioDef, p: Progress, backup: Map<String, Any?>) {
        p.backup = backup
        val key = p.lastSaveKey
        if (key.isEmpty()) {
            LOG.info("scenario ${s.id}: save before any save point, kept as backup only")
            return
        }
        val time = System.currentTimeMillis()
        p.saves[key] = SaveSlot(key, time, backup)
        send(
            "scenario", "ok_save", linkedMapOf(
                "scenario_id" to s.id,
                "save_key" to key,
                "timestamp" to time,
                "progress_info" to payloads.progressInfo(s, p),
                "room_id" to roomOfStepBefore(s, s.saveStepIndex(key)),
            )
        )
    }

    private fun load(u: User, s: ScenarioDef, p: Progress, key: String) {
        val def = s.saveKeys.find { it.key == key }
        val slot = p.saves[key]
        if (def == null || (slot == null && key !in p.reachedSaves)) {
            LOG.info("scenario ${s.id}: no save $key to load")
            return
        }
        if (u.gold < def.gold) {
            send("update_gold_info", "", mapOf("gold_info" to payloads.goldInfo(u)))
            return
        }
        u.gold -= def.gold
        p.status = "running"
        p.position = s.saveStepIndex(key) + 1
        p.clearPending()
        p.lastSaveKey = key
        p.loadedSaves.add(key)
        p.timestamp = state.nowMicros()
        if (slot != null) p.backup = slot.backup
        finallyStarted.remove(s.id)
        send(
            "scenario", "loaded", linkedMapOf(
                "ready_info" to payloads.readyInfo(u, s, p, slot),
                "gold_info" to payloads.goldInfo(u),
            )
        )
    }

    private fun roomOfStepBefore(s: ScenarioDef, index: Int): Int {
        for (i in index downTo 0) {
            when (val step = s.steps.getOrNull(i)) {
                is Step.Say -> return step.room
                is Step.UserLine -> return step.room
                is Step.Input -> return step.room
                is Step.Choice -> return step.room
                is Step.Enter -> return step.room
                is Step.Leave -> return step.room
                else -> Unit
            }
        }
        return s.rooms.first().id
    }

    // ---------------------------------------------------------------- play

    @Suppress("UNCHECKED_CAST")
    private fun play(u: User, sub: String, v: Map<String, Any?>) {
        when (sub) {
            "req_play_speed" -> playSpeed(u)
            "update_play_speed" -> {
                (v["play_speed"] as? Number)?.let { u.playSpeed = it.toInt() }
                playSpeed(u)
            }
            "paywall_use_gold", "wake_up" -> waits.handle(u, sub, v)
            "post", "comment" -> forum.handle(u, v)
            "msg_ack", "ok_msg", "selected", "msg" -> {
                // The step is found by its ack id; the client's own input message carries its own ack id, so that
                // one is found by the scenario it names, or else the active scenario.
                val ack = ((v["selected_info"] as? Map<String, Any?>)?.get("ack_id") ?: v["ack_id"])?.toString().orEmpty()
                val p = u.progress.values.find { it.pendingStep >= 0 && it.pendingAck == ack }
                    ?: u.progress[scenarioId(v)]?.takeIf { it.pendingStep >= 0 }
                    ?: u.progress[u.activeScenarioId]?.takeIf { it.pendingStep >= 0 }
                    ?: return
                val s = state.story.scenario(p.scenarioId) ?: return
                answer(u, s, p, sub, v)
            }
            else -> if (!calls.handle(u, sub, v)) LOG.fine("play/$sub accepted")
        }
    }

    private fun playSpeed(u: User) {
        send("play", "play_speed", mapOf("play_speed_info" to mapOf("play_speed" to u.playSpeed)))
    }

    /** The client's answer to the pending step: msg_ack (msg/enter/leave), ok_msg (req_ok_msg), selected (req_select), msg (input). */
    @Suppress("UNCHECKED_CAST")
    private fun answer(u: User, s: ScenarioDef, p: Progress, sub: String, v: Map<String, Any?>) {
        if (p.status != "running" || p.pendingStep < 0) return
        val step = s.steps[p.pendingStep]
        val ackId = v["ack_id"]?.toString().orEmpty()
        when (step) {
            is Step.Say, is Step.Enter, is Step.Leave, is Step.Promotion ->
                if (sub == "msg_ack" && ackId == p.pendingAck) next(u, s, p, p.pendingStep + 1)
            is Step.UserLine ->
                if (sub == "ok_msg" && ackId == p.pendingAck) next(u, s, p, p.pendingStep + 1)
            is Step.Input ->
                if (sub == "msg" && v["type"] == "input") {
                    val message = v["message"] as? Map<String, Any?>
                    p.lastInput = message?.get("body")?.toString().orEmpty().trim()
                    next(u, s, p, p.pendingStep + 1)
                }
            is Step.Choice -> if (sub == "selected") {
                val selected = v["selected_info"] as? Map<String, Any?> ?: v
                val optionId = (selected["option_id"] as? Number)?.toInt()
                val option = step.options.find { it.id == optionId }
                val forThis = (selected["ack_id"]?.toString() ?: ackId) == p.pendingAck
                if (option == null || !forThis) return
                // a held ticket that frees the story's choices takes no gold
                val gold = if (u.shop.ticketFrees(s.id, state.nowMicros()) { it.selectFree }) 0 else option.gold
                if (gold > u.gold) {
                    send("update_gold_info", "", mapOf("gold_info" to payloads.goldInfo(u)))
                    sendPending(u, s, p)
                    return
                }
                if (gold > 0) {
                    u.gold -= gold
                    send("update_gold_info", "", mapOf("gold_info" to payloads.goldInfo(u)))
                }
                next(u, s, p, s.indexOfLabel(option.goto))
            }
            else -> Unit
        }
    }

    private fun next(u: User, s: ScenarioDef, p: Progress, position: Int) {
        p.clearPending()
        p.position = position
        p.timestamp = state.nowMicros()
        advance(u, s, p)
    }

    /** Plays the script from the user's position up to the next step that waits for an answer, or to the ending. */
    private fun advance(u: User, s: ScenarioDef, p: Progress) {
        while (p.position < s.steps.size) {
            when (val step = s.steps[p.position]) {
                is Step.Label -> p.position += 1
                is Step.Jump -> p.position = s.indexOfLabel(step.label)
                is Step.Save -> {
                    p.reachedSaves.add(step.key)
                    p.lastSaveKey = step.key
                    p.position += 1
                    send("scenario", "req_save", linkedMapOf("scenario_id" to s.id, "save_key" to step.key))
                }
                is Step.Asset -> {
                    p.position += 1
                    send("scenario", "get_asset", mapOf("user_asset_info" to Assets.collect(state, u, s, step.key)))
                }
                is Step.Ending -> {
                    ending(u, s, p, step)
                    return
                }
                else -> {
                    ackCounter += 1
                    p.pendingStep = p.position
                    p.pendingTimestamp = state.nowMicros()
                    p.pendingAck = "${u.userId}-${s.id}-${p.position}-${p.pendingTimestamp}-$ackCounter"
                    sendPending(u, s, p)
                    return
                }
            }
        }
    }

    /** Sends the pending step; a resend carries the same ack id and timestamp. */
    private fun sendPending(u: User, s: ScenarioDef, p: Progress) {
        val ack = p.pendingAck
        val time = p.pendingTimestamp
        sentAcks.add(ack)
        when (val step = s.steps[p.pendingStep]) {
            is Step.Say -> {
                val direction = if (step.who == "narrator") MessageCodes.NARR else MessageCodes.RECV
                send("play", "msg", mapOf("message" to payloads.message(s, step.who, direction, step.room, payloads.fillText(step.text, u, p), ack, time, step.bodyType)))
            }
            is Step.UserLine -> send(
                "play", "req_ok_msg",
                mapOf("message" to payloads.message(s, "user", MessageCodes.SENT, step.room, payloads.fillText(step.text, u, p), ack, time))
            )
            is Step.Input -> send(
                "play", "input",
                linkedMapOf("scenario_id" to s.id, "room_id" to step.room, "ack_id" to ack, "timestamp" to time)
            )
            is Step.Choice -> {
                val free = u.shop.ticketFrees(s.id, state.nowMicros()) { it.selectFree }
                val options = step.options.map {
                    linkedMapOf("id" to it.id, "value" to payloads.fillText(it.text, u, p), "gold" to it.gold, "is_free" to (it.gold == 0 || free))
                }
                val selectInfo = linkedMapOf(
                    "scenario_id" to s.id,
                    "ack_id" to ack,
                    "room_id" to step.room,
                    "max_time" to step.maxTime,
                    "option_list" to options,
                    "timestamp" to time,
                    "payment" to if (step.options.any { it.gold > 0 }) "gold" else "free",
                )
                send("play", "req_select", mapOf("select_info" to selectInfo))
                scheduleTimeout(u, s, p, step, ack)
            }
            is Step.Enter -> send(
                "play", "enter",
                linkedMapOf("scenario_id" to s.id, "ack_id" to ack, "room_id" to step.room, "who" to step.who, "timestamp" to time)
            )
            is Step.Bubble -> bubble.start(u, s, step, ack, time)
            is Step.Paywall -> waits.paywall(s, step)
            is Step.Wait -> waits.wait(u, s, p, step)
            is Step.Leave -> send(
                "play", "leave",
                linkedMapOf("scenario_id" to s.id, "ack_id" to ack, "room_id" to step.room, "who" to step.who, "timestamp" to time)
            )
            is Step.Call, is Step.Callback, is Step.Code -> calls.request(u, s, p, step, ack, time)
            is Step.Forum -> forum.request(u, s, p, step, ack, time)
            is Step.Promotion -> send("play", "msg", mapOf("message" to payloads.message(s, step.who, MessageCodes.RECV, step.room, payloads.promotion(step, u, p), ack, time, MessageCodes.PROMOTION)))
            else -> Unit
        }
    }

    /** A choice with a time limit: when the time is up unanswered, the server ends it with the first free option. */
    private fun scheduleTimeout(u: User, s: ScenarioDef, p: Progress, step: Step.Choice, ack: String) {
        if (step.maxTime <= 0) return
        TIMER.schedule({
            synchronized(state.lock) {
                val current = u.connection
                if (current != null && p.pendingAck == ack) {
                    current.send("play", "timeout_select", linkedMapOf("scenario_id" to s.id, "room_id" to step.room))
                    val option = step.options.firstOrNull { it.gold == 0 } ?: step.options.first()
                    current.next(u, s, p, s.indexOfLabel(option.goto))
                }
            }
        }, step.maxTime.toLong(), TimeUnit.SECONDS)
    }

    private fun ending(u: User, s: ScenarioDef, p: Progress, step: Step.Ending) {
        p.status = step.reason
        p.endings.add(step.reason)
        p.position = s.steps.size
        p.clearPending()
        p.timestamp = state.nowMicros()
        u.gold += step.rewardGold
        if (step.rewardGold > 0) send("update_gold_info", "", mapOf("gold_info" to payloads.goldInfo(u)))
        finallyStarted.remove(s.id)
        for (openId in step.opens) {
            val opened = state.story.scenario(openId) ?: continue
            if (u.openScenarios.add(openId)) {
                send(
                    "scenario", "open", linkedMapOf(
                        "scenario_id" to s.id,
                        "open_scenario_id" to openId,
                        "open_scenario_info" to "${opened.title}\\n${opened.subTitle}",
                    )
                )
            }
        }
        send(
            "scenario", "done", linkedMapOf(
                "play_done" to linkedMapOf(
                    "scenario_id" to s.id,
                    "reason" to step.reason,
                    "serial" to s.serial,
                    "info" to step.info,
                    "next_scenario_id" to step.next,
                ),
                "user_info" to payloads.userInfo(u, state.nowMicros()),
            )
        )
        companion.storyEnded(u, s.id)
    }

    companion object {
        private val LOG = Logger.getLogger("standin.server")
        private val TIMER: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
            Thread(r, "standin-server-timer").apply { isDaemon = true }
        }
    }
}
