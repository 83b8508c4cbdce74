// Stand-in for the app's server: the tarot masters it ships as data (market entries, their scripts and readings).
package standin.server

/**
 * One step of a master's reading script, as tarot2/TarotMessages.parseScript reads it: [who] actor|user, [cmd]
 * say|select|select_or_input|input|show_cards|end, [subCmd] show|process, [type] normal|ai.
 */
data class TarotStepDef(
    val id: Int,
    val who: String,
    val cmd: String,
    val type: String = "normal",
    val subCmd: String = "show",
    val text: String? = null,
    val prompt: String? = null,
    val context: String? = null,
    val maxTurns: Int? = null,
    val variables: List<String>? = null,
    val goto: Int? = null,
    val conditions: List<TarotConditionDef>? = null,
)

/** A branch of a step: the answer [case] (the option's text), its price in gold and the step it leads to. */
data class TarotConditionDef(val case: String?, val gold: Int?, val goto: Int)

/**
 * A tarot master of the market. [type] is the market's category (chemistry|choice|love|luck); [name] and
 * [description] are the market's title and text; [positions] name what each drawn card stands for, in drawing order;
 * [meanings] are the master's readings that a drawn card is matched to; [price] is the gold a reading costs.
 */
data class TarotMasterDef(
    val id: Int,
    val index: Int,
    val type: String,
    val active: Boolean,
    val name: String,
    val description: String,
    val master: String,
    val keywords: List<String>,
    val message: String,
    val greeting: String,
    val price: Int,
    val positions: List<String>,
    val meanings: List<String>,
    val advice: List<String>,
) {
    /**
     * The reading's script: greeting, the paid choice, the reader's question (typed, or one the master's keywords
     * suggest, kept as [QUESTION]), the card draw, the master's reading of the cards and the reader's one follow-up, the end.
     */
    val steps: List<TarotStepDef>
        get() = listOf(
            TarotStepDef(1, "actor", "say", text = greeting, goto = 2),
            TarotStepDef(
                2, "actor", "select", conditions = listOf(
                    TarotConditionDef(READ, price, 7),
                    TarotConditionDef(LATER, null, 6),
                )
            ),
            TarotStepDef(
                7, "user", "select_or_input", variables = listOf(QUESTION), goto = 3,
                conditions = keywords.map { TarotConditionDef("What does my $it hold?", null, 3) },
            ),
            TarotStepDef(3, "actor", "say", text = "Then shuffle the deck, {username}, and pick ${positions.size} cards.", goto = 4),
            TarotStepDef(4, "user", "show_cards", variables = positions.indices.map { "card${it + 1}" }, goto = 5),
            TarotStepDef(
                5, "actor", "say", type = "ai",
                prompt = "Read the drawn cards for ${keywords.joinToString(" and ")}.",
                context = positions.joinToString(", "),
                maxTurns = 2,
                goto = 6,
            ),
            TarotStepDef(6, "actor", "end"),
        )

    companion object {
        const val READ = "Read my cards"
        const val LATER = "Maybe later"
        const val QUESTION = "question"
    }
}

object TarotData {
    val masters = listOf(
        TarotMasterDef(
            id = 1,
            index = 1,
            type = "love",
            active = true,
            name = "Hearts in the Cards",
            description = "What is waiting for your heart? Two masters read your love.",
            master = "Luna",
            keywords = listOf("love", "reunion"),
            message = "The moon remembers every promise.",
            greeting = "Welcome, {username}. I am Luna; the moon and I will read your heart tonight.",
            price = 10,
            positions = listOf("Your heart", "Their heart", "What comes next"),
            meanings = listOf(
                "a feeling you have kept quiet is asking to be said",
                "an old promise still holds more than you think",
                "patience turns a small spark into a steady light",
                "someone is waiting for you to take the first step",
                "a letting go that leaves room for something truer",
            ),
            advice = listOf("speak first", "keep your promise", "wait for the full moon"),
        ),
        TarotMasterDef(
            id = 2,
            index = 2,
            type = "love",
            active = true,
            name = "Hearts in the Cards",
            description = "What is waiting for your heart? Two masters read your love.",
            master = "Sol",
            keywords = listOf("crush", "courage"),
            message = "Bright cards for bold hearts.",
            greeting = "Hello {username}, I am Sol. Let the sun show what your heart hides.",
            price = 15,
            positions = listOf("Today", "Tomorrow", "The answer"),
            meanings = listOf(
                "a bold word opens a closed door",
                "the one you think of is thinking of you",
                "a bright day that asks you to smile first",
                "a small doubt that fades in daylight",
            ),
            advice = listOf("be brave", "say it plainly", "laugh together"),
        ),
    )

    fun master(id: Int): TarotMasterDef? = masters.find { it.id == id }
}
