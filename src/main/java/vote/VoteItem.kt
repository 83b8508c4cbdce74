/*
 * Holds one vote choice with its tally and a mutable selection flag.
 */
package vote

data class VoteItem(
    val id: Int,

    val title: String,

    val index: Int,

    val image: String,

    val description: String,

    val voteCount: Int,

    var isChecked: Boolean = false
)
