package app.paywall

/**
 * Why buying a paywall gold ticket failed, as the "reason" field of a fail_paywall_use_gold packet
 * gives it. An unrecognised reason is read as ERROR.
 */
enum class PaywallReason(val value: String) {
    NO_GOLD("no_gold"),
    ERROR("error"),
}
