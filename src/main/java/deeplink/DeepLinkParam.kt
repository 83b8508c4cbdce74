package deeplink

/**
 * Query parameters of a deep link (and extras of a navigation push); value is the parameter's name.
 */
enum class DeepLinkParam(val value: String) {
    PATH("path"),
    SCENARIO_ID("scenario_id"),
    EVENT_ID("event_id"),
    SHORTS_ID("shorts_id"),
    TARGET("target"),
    VALUE("value"),
}
