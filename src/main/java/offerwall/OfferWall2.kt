package offerwall

/**
 * The offerwalls the app can open. The codes are the ones remote visibility uses for them
 * (promo.FreeProductType), so a banner value names an offerwall the same way.
 */
enum class OfferWall2(val code: String) {
    TAPJOY("tapjoy"),
    TNK("tnk"),
    DIGITAL_TURBINE("digital_turbine"),
    SKYFLAG("skyfall"),
    ELTETEC("eltetec"),
    MAF("maf");

    companion object {
        /** Null for a value that names no offerwall. */
        fun parse(value: String?): OfferWall2? = entries.find { it.code == value }
    }
}
