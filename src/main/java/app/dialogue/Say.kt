/*
 * Models one dialogue line as an actor line with a speaker name, a user line or narration, each
 * carrying an id and text. The sealed base makes a `when` over Say exhaustive across these three
 * serializable cases.
 */
package app.dialogue

import java.io.Serializable

sealed class Say(private val sayId: Int) : Serializable {
    companion object {
        private const val serialVersionUID = -1939042954668424306L
    }

    /**
     * Each case declares id as its own constructor property and also passes that value to the base
     * constructor.
     */
    abstract val id: Int

    data class ActorSay(override val id: Int, val name: String, val text: String) : Say(id) {
        companion object {
            private const val serialVersionUID = 9075598172934959705L
        }

        override fun toString(): String {
            return "ActorSay(id=$id, name=$name, text=$text)"
        }
    }

    data class UserSay(override val id: Int, val text: String) : Say(id) {
        companion object {
            private const val serialVersionUID = 4342213138028352634L
        }

        override fun toString(): String {
            return "UserSay(id=$id, text=$text)"
        }
    }

    data class Narrator(override val id: Int, val text: String) : Say(id) {
        companion object {
            private const val serialVersionUID = -1964336762976312531L
        }

        override fun toString(): String {
            return "Narrator(id=$id, text=$text)"
        }
    }
}
