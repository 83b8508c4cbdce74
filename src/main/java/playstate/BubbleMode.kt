/*
 * A closed set of bubble modes, each carrying an integer code, with fromCode turning a stored or
 * received code back into its mode. Three nested sealed groups (content, thread, reply) each hold
 * a post and a comment mode, and each group's companion object is itself a mode that stands for
 * the group as a whole.
 */
package playstate

/**
 * Every mode has a distinct code, and fromCode maps every one of them, so passing a mode's code to
 * fromCode gives back the same object.
 */
sealed class BubbleMode(val code: Int) {

    data object NoneMode: BubbleMode(0) {
        override fun toString() = "None"
    }

    data object StartMode: BubbleMode(1) {
        override fun toString() = "Start"
    }

    data object ReadyMode: BubbleMode(2) {
        override fun toString() = "Ready"
    }

    data object StartedMode: BubbleMode(3) {
        override fun toString() = "Started"
    }

    /**
     * Post and comment modes; the companion object stands for the parent mode itself
     */
    sealed class ContentMode(n: Int) : BubbleMode(n) {

        /**
         * Post and comment modes in different groups share the same toString text, so toString
         * alone does not tell the groups apart.
         */
        data object ContentPostMode: ContentMode(105) {
            override fun toString() = "Post"
        }
        data object ContentCommentMode: ContentMode(108) {
            override fun toString() = "Comment"
        }

        /**
         * This companion is itself an instance of ContentMode, so a check such as `is ContentMode`
         * is true for the group mode as well as for its post and comment modes.
         */
        companion object : ContentMode(102)
    }

    sealed class ThreadContentMode(n: Int) : BubbleMode(n) {
        data object ThreadPostMode: ThreadContentMode(103) {
            override fun toString() = "Post"
        }
        data object ThreadCommentMode: ThreadContentMode(106) {
            override fun toString() = "Comment"
        }

        /**
         * The group codes follow one pattern: thread is 100, thread post 103 and thread comment
         * 106. Reply and content shift each of these by 1 and 2, so reply post is 104 and content
         * comment is 108.
         */
        companion object : ThreadContentMode(100)
    }

    sealed class  ReplyContentMode(n: Int) : BubbleMode(n) {
        data object ReplyPostMode: ReplyContentMode(104) {
            override fun toString() = "Post"
        }
        data object ReplyCommentMode: ReplyContentMode(107) {
            override fun toString() = "Comment"
        }

        companion object : ReplyContentMode(101)
    }

    data object RennoVanMode: BubbleMode(122)

    data object WaitMode: BubbleMode(120)

    data object PaywallMode: BubbleMode(121)

    data object DoneMode: BubbleMode(9) {
        override fun toString() = "Done"
    }

    companion object {
        // Unknown codes fall back to NoneMode
        fun fromCode(nCode: Int): BubbleMode = mapOf(
                0 to  NoneMode,
                1 to  StartMode,
                2 to  ReadyMode,
                3 to  StartedMode,
                9 to  DoneMode,
                100 to ThreadContentMode,
                101 to ReplyContentMode,
                102 to ContentMode,
                103 to ThreadContentMode.ThreadPostMode,
                104 to ReplyContentMode.ReplyPostMode,
                105 to ContentMode.ContentPostMode,
                106 to ThreadContentMode.ThreadCommentMode,
                107 to  ReplyContentMode.ReplyCommentMode,
                108 to  ContentMode.ContentCommentMode,
                120 to WaitMode,
                121 to PaywallMode,
                122 to RennoVanMode
        )[nCode] ?: NoneMode
    }
}
