package model

/**
 * The hash key of a received push, kept so it can be reported to the server later.
 */
data class PushHashKeyModel(
    val hashKey: String,
)
