/*
 * Models a word check outcome: allowed, or not allowed with a list of words.
 */
package tarot.wordcheck

sealed class WordCheckResult {
    object Allowed : WordCheckResult()
    data class NotAllowedWord(val wordList: List<String>) : WordCheckResult()
}
