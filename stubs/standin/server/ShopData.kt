// Stand-in for the app's server: the shop's catalogue (products, packages, story tickets, gachas, ad power) and each user's shop account (power, gifticons, tickets, currency history).
package standin.server

/**
 * A product row of product_info (ShopApi.parseShopItemList). [name] is its kind (billing.ProductType); [value] is
 * battery on the toBatteryPercent scale, gold, days or minutes by kind. A product with [goldPrice] is bought with gold
 * on the server; the others are Play Billing products whose price is money.
 */
data class ProductDef(
    val id: Int,
    val name: String,
    val productId: String,
    val value: Int,
    val bonus: Int,
    val price: Double,
    val discount: Double,
    val image: String,
    val best: Boolean,
    val usePlace: List<String>,
    val goldPrice: Int? = null,
) {
    fun row(files: String = ""): Map<String, Any?> = linkedMapOf(
        "id" to id,
        "name" to name,
        "product_id" to productId,
        "value" to value,
        "bonus" to bonus,
        "price" to price,
        "discount" to discount,
        "image" to image.replace("{files}", files),
        "best" to best,
        "hot" to false,
        "first" to false,
        "limited" to false,
        "use_place" to usePlace,
    )
}

/** A package row of package_info (ShopApi.parsePackages): several currencies for one Play Billing price. */
data class PackageDef(
    val index: Int,
    val productId: String,
    val group: String,
    val price: Double,
    val discount: Double,
    val rewards: List<Pair<String, Int>>,
)

/** What a story ticket grants (TicketService.parseTicketInfo). */
data class TicketInfoDef(
    val title: String,
    val description: String,
    val scenarios: List<ScenarioDef>,
    val batteryFree: Boolean,
    val selectFree: Boolean,
    val waitFree: Boolean,
) {
    fun map(): Map<String, Any?> = linkedMapOf(
        "title" to title,
        "description" to description,
        "scenario_id_titles" to scenarios.map { linkedMapOf("id" to it.id, "title" to it.title) },
        "battery_free" to batteryFree,
        "privilege_mode" to false,
        "select_free" to selectFree,
        "call_free" to false,
        "wait_free" to waitFree,
        "lorvolin_free" to false,
    )
}

/** A ticket product of ticket_product_info (TicketService.parseTicketProduct), sold through Play Billing. */
data class TicketProductDef(val id: Int, val productId: String, val price: Int, val useDays: Int, val info: TicketInfoDef)

/** A gacha of the free shop (GachaParser.parseGachaList): one free spin per day; [prizes] are drawn in turn. */
data class GachaDef(val id: String, val name: String, val prizes: List<Pair<String, Int>>)

/** A coupon in the user's inventory (GifticonApi.parseGifticon); times in microseconds. */
class GifticonEntry(
    val id: Int,
    /** Where it came from, as the inventory labels it: "gacha", "event", … */
    val type: String,
    val from: String,
    val valueType: String,
    val valueInt: Int,
    val valueString: String,
    val ticket: TicketProductDef?,
    val insertedAt: Long,
    val expiredAt: Long,
) {
    var used = false
    var usedAt = 0L
    var userTicketId: Int? = null
}

/** A ticket the user holds (TicketService.parseUserTicket); times in microseconds. */
class UserTicketEntry(val id: Int, val product: TicketProductDef, val startedAt: Long, val expiredAt: Long)

/** One currency history row (PurchaseListRequester.parsePurchaseList). */
class PurchaseEntry(
    val insertedAt: Long,
    val source: String,
    val sourceId: String?,
    val type: String,
    val valueType: String,
    val value: Int,
    val valueStr: String = "",
    val valueExpirationDay: Int = 0,
)

/** A user's shop account on the server. */
class ShopAccount {
    var power = 0
    var todayBuyCount = 0
    /** The day (days since the epoch, UTC) that [todayBuyCount] counts. */
    var buyDay = -1L
    /** When the last watched ad charged power; the next ad is ready [ShopData.POWER_COOLDOWN_MICROS] later. */
    var lastPowerTime = 0L
    val gifticons = mutableListOf<GifticonEntry>()
    val tickets = mutableListOf<UserTicketEntry>()
    val purchases = mutableListOf<PurchaseEntry>()
    /** Gacha id → the day it was last spun, and how many spins in all. */
    val gachaDays = hashMapOf<String, Long>()
    var gachaSpins = 0
    var globalAutopassEnd = 0L
    var welcomed = false
    private var nextId = 1

    fun nextId(): Int = nextId++

    /** Whether a ticket held at [now] (until it expires) covers story [scenarioId] and grants what [flag] names. */
    fun ticketFrees(scenarioId: Int, now: Long, flag: (TicketInfoDef) -> Boolean): Boolean =
        tickets.any { t -> now < t.expiredAt && t.product.info.scenarios.any { it.id == scenarioId } && flag(t.product.info) }
}

object ShopData {
    const val MICROS_PER_DAY = 24L * 60 * 60 * 1_000_000
    const val MAX_POWER = 10
    const val MAX_BUY_COUNT = 3
    /** Battery that a full charge of power buys: 20 %, as the program's reward dialog says. */
    const val POWER_BATTERY = 2000
    /** The wait after a watched ad: the 5 s that the video ad screen waits at the least. */
    const val POWER_COOLDOWN_MICROS = 5L * 1_000_000

    val batteryShop = listOf(
        ProductDef(1, "battery", "picka_battery_30", 3000, 0, 1200.0, 0.0, "battery30", false, listOf("shop", "play")),
        ProductDef(2, "battery", "picka_battery_100", 10000, 1000, 3900.0, 0.0, "battery100", true, listOf("shop", "play")),
        ProductDef(3, "term_battery", "picka_term_battery_7", 168, 0, 5900.0, 4900.0, "term_battery7", false, listOf("shop")),
        ProductDef(4, "battery_gold", "picka_battery_gold_20", 2000, 0, 10.0, 0.0, "battery30", false, listOf("shop"), goldPrice = 10),
    )
    val goldShop = listOf(
        ProductDef(11, "gold", "picka_gold_100", 100, 0, 1200.0, 0.0, "gold1", false, listOf("shop", "play")),
        ProductDef(12, "gold", "picka_gold_500", 500, 50, 5900.0, 0.0, "gold3", true, listOf("shop", "play")),
    )
    val globalAutopassShop = listOf(
        ProductDef(21, "global_autopass_gold", "picka_global_autopass_60", 60, 0, 50.0, 0.0, "", false, listOf("shop"), goldPrice = 50),
    )
    val packages = listOf(
        PackageDef(1, "picka_package_starter", "starter", 4900.0, 2450.0, listOf("gold" to 300, "battery" to 5000)),
    )

    fun ticketProducts(story: Story): List<TicketProductDef> = story.scenarios.take(2).mapIndexed { i, s ->
        val waitFree = i == 0
        // the pass that frees waits covers the stories that have one too
        val covered = listOf(s) + story.scenarios.filter { waitFree && it.steps.any { step -> step is Step.Wait } }
        TicketProductDef(
            31 + i, "picka_ticket_${s.id}", 3900, 30,
            TicketInfoDef("${s.title} pass", "Free play of ${covered.joinToString { it.title }}", covered, batteryFree = true, selectFree = true, waitFree = waitFree),
        )
    }

    val gachas = listOf(
        GachaDef("daily_roulette", "Daily roulette", listOf("gold" to 10, "battery" to 1000, "gold" to 30, "battery" to 2000)),
    )

    /** The offerwalls each release's server lists (the release as the app reads it: picka.release, KO by default). */
    private val offerwalls = mapOf(
        "KO" to listOf("eltetec", "tapjoy", "tnk", "skyfall", "maf"),
        "EN" to listOf("digital_turbine"),
        "JP" to emptyList(),
    )

    /** Free shop entries and the running release's offerwall banners shown by remote_visibility (promo.FreeProductType codes, offerwall names). */
    val visibility = listOf(
        Visibility("free_product", listOf("gacha", "free_battery", "free_power"), emptyList()),
        Visibility("offerwall", offerwalls.getValue(System.getProperty("picka.release", "KO")), emptyList()),
    )
}
