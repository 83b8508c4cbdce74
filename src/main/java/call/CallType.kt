package call

/**
 * The kind of call the server reports as not completed (uncompleted_call_type).
 */
enum class CallType(val value: String) {
    MISS("miss"),
}
