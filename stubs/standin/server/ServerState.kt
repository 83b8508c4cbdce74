// Stand-in for the app's server: its own state (users and tokens, gold, battery, story progress and saves).
package standin.server

import java.util.UUID

/** A stored save: the client's backup (role_info, friend_list, room_list) taken at a save point. */
class SaveSlot(val key: String, val timestamp: Long, val backup: Map<String, Any?>)

/** What a user did so far in one scenario. */
class Progress(val scenarioId: Int) {
    /** "new", "running", or the reason of the ending reached. */
    var status: String = "new"
    /** Index of the next script step to play. */
    var position: Int = 0
    /** The step sent and not yet answered, with its ack id. */
    var pendingStep: Int = -1
    var pendingAck: String = ""
    var pendingTimestamp: Long = 0
    var started: Boolean = false
    var lastInput: String = ""
    var lastSaveKey: String = ""
    var timestamp: Long = 0
    val reachedSaves = linkedSetOf<String>()
    val saves = linkedMapOf<String, SaveSlot>()
    val loadedSaves = linkedSetOf<String>()
    val endings = mutableListOf<String>()
    /** The client's last scenario/backup for this scenario. */
    var backup: Map<String, Any?> = emptyMap()
    /** The story's autopass the user holds: when it started and when it ends, in microseconds; 0: none. */
    var autopassStart: Long = 0
    var autopassEnd: Long = 0

    fun clearPending() {
        pendingStep = -1
        pendingAck = ""
        pendingTimestamp = 0
    }
}

/** A promotion page shown on the splash screen. */
class Promotion(val imageUrl: String, val duration: Int)

/** Which menu items a screen location shows, and which carry a "new" badge. */
class Visibility(val location: String, val items: List<String>, val newBadges: List<String>)

class User(val userId: String, var token: String, var signupTime: Long) {
    var vendor: String = "guest"
    var vendorToken: String = ""
    var email: String = ""
    var name: String = ""
    var username: String = ""
    var level: Int = 1
    var version: Int = 1
    var gold: Int = ServerState.START_GOLD
    var battery: Int = ServerState.START_BATTERY
    var lastSalaryTime: Long = signupTime
    var activeScenarioId: Int = 0
    var playSpeed: Int = 100
    var countryCode: String = ""
    var pushToken: String = ""
    val topics = linkedSetOf<String>()
    val openScenarios = linkedSetOf<Int>()
    val progress = linkedMapOf<Int, Progress>()
    /** Ending-book slots bought with gold (EndingBook). */
    var tortetroPaidSlot: Int = 0
    val shop = ShopAccount()
    val tarotReadings = linkedMapOf<Int, TarotReading>()
    val talkTickets = mutableListOf<TalkTicketHeld>()
    /** Archive assets the user collected, by key (Assets). */
    val assets = linkedMapOf<String, CollectedAsset>()
    /** The last day (days since the epoch) a connection reward was paid; null: none since signing up. */
    var lastRewardDay: Long? = null
    /** The account whose invite code this user registered, and when. */
    var inviterId: String = ""
    var invitedAt: Long = 0
    /** The invite code this user created (Invite); empty until then. */
    var inviteCode: String = ""
    /** Hash keys of the pushes this user's device reported as received. */
    val receivedPushes = linkedSetOf<String>()
    /** Deep-link reward events this user has claimed. */
    val claimedEvents = linkedSetOf<String>()
    /** Early-access stories whose release this user asked to be alerted to (EarlyAccess). */
    val releaseAlerts = linkedSetOf<Int>()
    /** Stories whose early access this user bought (EarlyAccess): the user holds them before their release. */
    val earlyAccessScenarios = linkedSetOf<Int>()
    /** When the user asked to delete the account (UserAccount); 0: not deleted. */
    var deletedAt: Long = 0
    /** When this user last voted in each vote, by vote id, in microseconds (Votes). */
    val votes = linkedMapOf<Int, Long>()
    /** The open connection the user signed in on last; the server's timed sends go to it. */
    var connection: Connection? = null

    fun progressOf(scenarioId: Int): Progress = progress.getOrPut(scenarioId) { Progress(scenarioId) }
}

/**
 * The server's memory. Every reply is computed from it and the request; callers hold [lock] while they read or
 * change it.
 */
class ServerState(val story: Story) {
    val lock = Any()
    private val users = linkedMapOf<String, User>()
    val promotions = mutableListOf<Promotion>()
    /** The More tab's menu entries and highlight cards, the free shop's entries and offerwall banners are listed; other locations show nothing unless added. */
    val visibility = (
        listOf(
            Visibility("more_small_button", listOf("shop", "freeshop", "notice", "event", "faq", "cs", "invite"), emptyList()),
            Visibility("more_big_button", listOf("shorts", "tarot", "ai_character_talk"), emptyList()),
        ) +
            ShopData.visibility
        ).toMutableList()
    /** The address the server's files (images) are served under; set when it starts listening. */
    var fileBase = ""
    /** Votes cast on this server, by vote item id (Votes). */
    val voteCounts = hashMapOf<Int, Int>()
    val shorts = ShortsStore(story)
    /** Events the login reply lists (UserAccount). */
    val events = mutableListOf<UserAccount.Event>()
    private var nextUser = 1
    private var lastTime = 0L

    fun users(): Collection<User> = users.values

    fun user(userId: String): User? = users[userId]

    /** Server time in microseconds, strictly increasing so that no two messages share a timestamp. */
    fun nowMicros(): Long {
        val now = System.currentTimeMillis() * 1000
        lastTime = if (now > lastTime) now else lastTime + 1
        return lastTime
    }

    fun newUser(): User {
        val id = "u%06d".format(nextUser++)
        // a new account has no name until the user gives one (the program tells a new account by its empty name)
        val user = User(id, UUID.randomUUID().toString(), nowMicros())
        users[id] = user
        return user
    }

    /** The account that a vendor login names: the same vendor with the same email or vendor token. */
    fun findVendorAccount(vendor: String, vendorToken: String, email: String): User? = users.values.find {
        it.vendor == vendor && ((email.isNotEmpty() && it.email == email) ||
            (vendorToken.isNotEmpty() && it.vendorToken == vendorToken))
    }

    fun isOpen(user: User, scenario: ScenarioDef): Boolean =
        !scenario.isLockedAtStart || user.openScenarios.contains(scenario.id) || user.earlyAccessScenarios.contains(scenario.id)

    /** Pays out the battery earned since the last payout, one [SALARY_BATTERY] per [SALARY_INTERVAL_MICROS]. */
    fun paySalary(user: User, now: Long): Int {
        val periods = ((now - user.lastSalaryTime) / SALARY_INTERVAL_MICROS).toInt()
        if (periods <= 0 || user.battery >= MAX_SALARY_BATTERY) return 0
        val paid = minOf(periods * SALARY_BATTERY, MAX_SALARY_BATTERY - user.battery)
        user.battery += paid
        user.lastSalaryTime += periods * SALARY_INTERVAL_MICROS
        return paid
    }

    companion object {
        const val START_GOLD = 20
        /** Battery is counted as the app shows it: 100 per percent (AppUtils.toBatteryPercent). */
        const val START_BATTERY = 10000
        const val SALARY_BATTERY = 1000
        const val MAX_SALARY_BATTERY = 10000
        const val SALARY_INTERVAL_MICROS = 30L * 60 * 1_000_000
    }
}
