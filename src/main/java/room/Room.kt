package room

/**
 * copy() is shallow, so copies share the same actorList instance.
 */
data class Room(
    val id: Int,
    val type: Int,
    val actorList: List<String>,
    val actorNum: Int,
    val title: String,
    val titleLock: Boolean,
    val image: String,
    val image1: String,
    val image2: String,
    val image3: String,
    val image4: String,
    val background: String,
    val theme: String,
    val group: String
){
    companion object {
        private val MIN_CAPACITY = 100
        val MAX_CAPACITY = 200
    }
}
