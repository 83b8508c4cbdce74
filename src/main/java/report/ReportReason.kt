package report

/** Why a user reports a shorts story; the value is the reason string sent to the server. */
enum class ReportReason(val value: String) {
    SPAM("spam"),
    SEXUAL("sexual"),
    AVERSION("aversion"),
    VIOLENCE("violence")
}
