package deeplink

/**
 * The kind of deep link waiting to be handled; value is its name in links and campaigns.
 */
enum class DeepLinkType(val value: String) {
    RETARGET("retarget"),
    REWARD("reward"),
    STORY_SHARE("story_share"),
    SHORTS("shorts"),
    NAVIGATION("navigation"),
    NONE("none"),
}
