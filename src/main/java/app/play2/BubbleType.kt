/*
 * Maps chat bubble kind text to BubbleType, ignoring case; null or unknown text falls back to
 * TEXT.
 */
package app.play2

enum class BubbleType {
    DATE, DIVIDER, TEXT, CARD;

    companion object {
        fun parse(s: String?) = when (s?.uppercase()) {
            "DATE" -> DATE
            "DIVIDER" -> DIVIDER
            "CARD" -> CARD
            "TEXT" -> TEXT
            else -> TEXT
        }
    }
}
