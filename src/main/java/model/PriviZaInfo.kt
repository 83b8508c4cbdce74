package model

import actor.PriviZaActorSummary
import app.priviza.model.PromotionActorSchedule
import error.UserTalkTicket

/** The companion home's data (reply to req_character_talk_info): actors, the user's tickets, free periods and the banner. */
data class PriviZaInfo(
    val actorList: List<PriviZaActorSummary>,
    val userTalkTicketList: List<UserTalkTicket>,
    val freeActorList: List<PromotionActorSchedule>,
    val bannerImageUrl: String
)
