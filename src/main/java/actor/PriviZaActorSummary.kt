package actor

import error.TalkTicket

/** An AI actor as the companion list shows it (actor_summary_list). */
data class PriviZaActorSummary(
    val id: Int,
    val name: String,
    val profileImageUrl: String,
    val situation: String,
    val scenarioTitleList: List<String>,
    val talkTicket: TalkTicket,
    val lock: Boolean,
    val unlockDescription: String?,
    val badge: String?,
    val badgeColor: String?
)
