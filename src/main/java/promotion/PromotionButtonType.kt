package promotion

/**
 * What a promotion button does, by its type code on the wire. SHARE, CODE_COPY and LINK keep the
 * codes the older version used (0, 1, 2); VOTE and LANDING follow in order; NONE is any other code.
 */
enum class PromotionButtonType(val code: Int) {
    NONE(-1),
    SHARE(0),
    CODE_COPY(1),
    LINK(2),
    VOTE(3),
    LANDING(4)
}
