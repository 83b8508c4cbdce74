package promo

/**
 * An entry the server can show or hide in the free product list, the offerwall list or the more
 * menu. code is the name the server sends; location is the list the entry belongs to.
 */
enum class FreeProductType(val code: String, val location: VisibilityLocation) {
    Gacha("gacha", VisibilityLocation.FreeProduct),
    FreeBattery("free_battery", VisibilityLocation.FreeProduct),
    FreePower("free_power", VisibilityLocation.FreeProduct),
    Tapjoy("tapjoy", VisibilityLocation.Offerwall),
    Tnk("tnk", VisibilityLocation.Offerwall),
    DigitalTurbine("digital_turbine", VisibilityLocation.Offerwall),
    Skyfall("skyfall", VisibilityLocation.Offerwall),
    Eltetec("eltetec", VisibilityLocation.Offerwall),
    Maf("maf", VisibilityLocation.Offerwall),
    AiCharacterTalk("ai_character_talk", VisibilityLocation.MoreBigButton),
    Tarot("tarot", VisibilityLocation.MoreBigButton),
    Shorts("shorts", VisibilityLocation.MoreBigButton),
    Shop("shop", VisibilityLocation.MoreSmallButton),
    Freeshop("freeshop", VisibilityLocation.MoreSmallButton),
    Notice("notice", VisibilityLocation.MoreSmallButton),
    Event("event", VisibilityLocation.MoreSmallButton),
    Faq("faq", VisibilityLocation.MoreSmallButton),
    Cs("cs", VisibilityLocation.MoreSmallButton),
    Invite("invite", VisibilityLocation.MoreSmallButton),
    Unknown("unknown", VisibilityLocation.Unknown);

    companion object {
        /** A code that matches no entry becomes Unknown. */
        fun fromCode(code: String?): FreeProductType = entries.find { it.code == code } ?: Unknown
    }
}
