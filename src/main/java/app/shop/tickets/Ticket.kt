/*
 * Models shop tickets as a sealed hierarchy. TicketBase holds the fields every purchasable ticket
 * shares, and the TicketItem and TicketBanner data classes add list-row styling or banner display
 * data. Each subclass overrides the shared properties and passes the same values to the TicketBase
 * constructor, which passes productId up to Ticket. Code that receives a Ticket narrows it to a
 * subtype by casting, as the view holders do.
 */
package app.shop.tickets

/**
 * The constructor value is stored in the private key, while callers read the abstract productId,
 * which TicketBase supplies from its own constructor parameter.
 */
sealed class Ticket(private val key: String) {

    abstract val productId: String

    /**
     * A list-row entry whose discountPrice, tag and color may be null; the product row hides or
     * falls back when they are null or empty. As a data class, its equality and copy cover every
     * constructor property, including the inherited overrides.
     */
    data class TicketItem(
        override val id: Int,
        override val name: String,
        override val productId: String,
        override val description: String,
        override val scenarioInfoList: List<Pair<Int, String>>,
        override val batteryFree: Boolean,
        override val privilegeMode: Boolean,
        override val selectFree: Boolean,
        override val callFree: Boolean,
        override val waitFree: Boolean,
        override val lorvolinFree: Boolean,
        override val useDuration: Int?,
        override val useEndTime: Long?,
        override val price: Int,
        val discountPrice: Int?,
        val tag: String?,
        val color: String?
    ) : TicketBase(
        id = id,
        name = name,
        productId = productId,
        description = description,
        scenarioInfoList = scenarioInfoList,
        batteryFree = batteryFree,
        privilegeMode = privilegeMode,
        selectFree = selectFree,
        callFree = callFree,
        waitFree = waitFree,
        lorvolinFree = lorvolinFree,
        useDuration = useDuration,
        useEndTime = useEndTime,
        price = price
    )

    /**
     * A banner entry, where a null displayEndTime means the banner is never hidden for expiry.
     */
    data class TicketBanner(
        override val id: Int,
        override val name: String,
        override val productId: String,
        override val description: String,
        override val scenarioInfoList: List<Pair<Int, String>>,
        override val batteryFree: Boolean,
        override val privilegeMode: Boolean,
        override val selectFree: Boolean,
        override val callFree: Boolean,
        override val waitFree: Boolean,
        override val lorvolinFree: Boolean,
        override val useDuration: Int?,
        override val useEndTime: Long?,
        override val price: Int,
        val displayEndTime: Long?,
        val image: String
    ) : TicketBase(
        id = id,
        name = name,
        productId = productId,
        description = description,
        scenarioInfoList = scenarioInfoList,
        batteryFree = batteryFree,
        privilegeMode = privilegeMode,
        selectFree = selectFree,
        callFree = callFree,
        waitFree = waitFree,
        lorvolinFree = lorvolinFree,
        useDuration = useDuration,
        useEndTime = useEndTime,
        price = price
    )

    open class TicketBase(
        open val id: Int,
        open val name: String,
        override val productId: String,
        open val description: String,
        open val scenarioInfoList: List<Pair<Int, String>>,
        open val batteryFree: Boolean,
        open val privilegeMode: Boolean,
        open val selectFree: Boolean,
        open val callFree: Boolean,
        open val waitFree: Boolean,
        open val lorvolinFree: Boolean,
        open val useDuration: Int?,
        open val useEndTime: Long?,
        open val price: Int
    ) : Ticket(productId)
}
