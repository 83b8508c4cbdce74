package app.priviza.model

import error.TalkTicket
import scenario.ScenarioSummary

/** An AI actor in full (reply to req_actor_info), with the scenarios it appears in. */
data class PriviZaActor(
    val id: Int,
    val name: String,
    val profileImageUrl: String,
    val situation: String,
    val situationDetail: String,
    val description: String,
    val scenarioList: List<ScenarioSummary>,
    val talkTicket: TalkTicket,
    val greetingMessage: String,
    val lock: Boolean,
    val unlockDescription: String?,
    val badge: String?,
    val badgeColor: String?
)
