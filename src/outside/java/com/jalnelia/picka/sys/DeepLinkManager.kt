/*
 * Keeps one pending deep link in Kotpref-backed preferences so it persists until the app acts on
 * it. handleDeepLink records the link type, its click time and the scenario id or event id, then
 * reports the type. checkDeepLinkState lets callers ask whether a link is pending. applyDeepLink
 * performs the action for the stored type and then calls resetDeepLink. These calls share state
 * through the stored type, where NONE marks that nothing is pending.
 */
package com.jalnelia.picka.sys

import android.content.Context
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.enumpref.enumValuePref
import common.GenreNames
import repository.RewardRepository
import repository.UserRepository
import session.SessionManager
import tracking.EventTracker

object DeepLinkManager : KotprefModel() {

    /**
     * Each property write is committed right away rather than applied in the background.
     */
    override val commitAllPropertiesByDefault: Boolean = true

    enum class DeepLinkType(val value: String) {
        RETARGET("retarget"), REWARD("reward"), STORY_SHARE("story_share"), NONE("none");
    }

    enum class DeepLinkKey(val value: String) {
        /**
         * DEEPLINK_PATH keeps the literal dollar sign; the backslash only escapes Kotlin string
         * templates.
         */
        SCENARIO_ID("scenario_id"), DEEPLINK_PATH("\$deeplink_path"), EVENT_ID("event_id")
    }

    private var deepLinkType by enumValuePref(DeepLinkType.NONE)
    private var retargetScenarioId by intPref(0)
    private var storyShareScenarioId by intPref(0)

    private var deepLinkClickTime by longPref(0)

    // reward
    private var eventId by stringPref("")

    private fun clearExpired() {
        // A pending deep link older than 30 days is dropped
        if (hasDeepLink() && System.currentTimeMillis() - deepLinkClickTime > 2592000000L) {
            deepLinkType = DeepLinkType.NONE
        }
    }

    fun handleDeepLink(
        deeplinkType: DeepLinkType,
        scenarioId: Int = 0,
        eventId: String = "",
        onResult: (DeepLinkType) -> Unit
    ) {
        // The expiry check compares against the previous click time, so it has to run before
        // deepLinkClickTime is overwritten.
        clearExpired()
        deepLinkClickTime = System.currentTimeMillis()
        deepLinkType = deeplinkType
        when (deeplinkType) {
            DeepLinkType.RETARGET -> retargetScenarioId = scenarioId
            DeepLinkType.STORY_SHARE -> {
                storyShareScenarioId = scenarioId
                EventTracker.visitStoryChatScenario(storyShareScenarioId)
            }

            DeepLinkType.REWARD -> this.eventId = eventId
            else -> {}
        }
        onResult(deeplinkType)
    }

    fun checkDeepLinkState(onResult: (Boolean, DeepLinkType) -> Unit) {
        onResult(hasDeepLink(), deepLinkType)
    }

    fun applyDeepLink(context: Context) {
        when (deepLinkType) {
            DeepLinkType.RETARGET -> {
                if (hasRetargetScenario()) {
                    // retargetScenarioId is compared with the user gender and passed on as the new
                    // gender. Only a differing value changes the gender and ends the session.
                    if (SessionManager.userGender != retargetScenarioId) {
                        UserRepository.changeUserGender(retargetScenarioId)
                        SessionManager.logoutPickaSession()
                    }
                }
            }

            DeepLinkType.STORY_SHARE -> {
                GenreNames.movePickaChatMemory(context, storyShareScenarioId)
            }

            DeepLinkType.REWARD -> {
                RewardRepository.executeLotteryReward(eventId)
            }

            else -> {}
        }
        // Reset uses the type that was just applied. For RETARGET the type stays stored, so
        // checkDeepLinkState keeps reporting a pending link.
        resetDeepLink(deepLinkType)
    }

    fun resetDeepLink(deepLinkType: DeepLinkType) {
        when (deepLinkType) {
            // Only the scenario id is cleared; the type stays set
            DeepLinkType.RETARGET -> {
                retargetScenarioId = 0
            }

            DeepLinkType.STORY_SHARE -> {
                this.deepLinkType = DeepLinkType.NONE
                storyShareScenarioId = 0
            }

            DeepLinkType.REWARD -> {
                this.deepLinkType = DeepLinkType.NONE
                eventId = ""
            }

            DeepLinkType.NONE -> {}
        }
    }

    /**
     * 0 is the unset value, so a scenario id of 0 counts as no retarget scenario.
     */
    fun hasRetargetScenario() = retargetScenarioId != 0
    private fun hasDeepLink() = deepLinkType != DeepLinkType.NONE

    fun getCurrentDeepLinkTypeValue(): DeepLinkType {
        return deepLinkType
    }

    fun getCurrentStoryShareScenarioId(): Int {
        return storyShareScenarioId
    }
}
