package ticket

/**
 * What the user's tickets make free, each true when any owned ticket grants it
 * (PlayTicketViewModel.freeFlags).
 */
data class FreeFlags(
    val batteryFree: Boolean,
    val waitFree: Boolean,
    val selectFree: Boolean,
    val callFree: Boolean,
    val lorvolinFree: Boolean,
    val privilegeMode: Boolean
)
