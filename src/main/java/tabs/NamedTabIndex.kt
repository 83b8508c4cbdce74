package tabs

/** A tab as the server names it (simte_tab): its title and its position. */
data class NamedTabIndex(
    val name: String,
    val index: Int
)
