/*
 * Lets an implementing class turn an incoming deep link, either Firebase pending dynamic link data
 * or a plain Uri, into stored state in DeepLinkManager and later act on it. Both entry points pick
 * a DeepLinkType by the link's last path segment, read that type's query parameters and pass them
 * to parseDeepLink. parseDeepLink records the type, a click time and the one matching field, then
 * calls the caller's callback. executeDeepLink, called separately with a Context, reads that
 * stored state, performs the action for the stored type and clears it.
 */
package analytics

import action.ActionRouter.ActionType
import android.content.Context
import android.net.Uri
import com.jalnelia.picka.preference.deeplink.DeepLinkManager
import deeplink.DeepLinkParam
import deeplink.DeepLinkType
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import app.navigation.Navigator
import app.play.PlayControl
import outbound.RequestSender
import app.util.AppUtils

interface DeepLinkHandler {
    fun handleDeepLinkIntent(intent: PendingDynamicLinkData?, handleDeepLink: (DeepLinkType) -> Unit) {
        val deeplink = intent?.link

        // A null intent, a null link or a link without a last path segment ends here without
        // calling handleDeepLink, and so does a segment that matches no case.
        deeplink?.let { link ->
            link.lastPathSegment?.let {
                when (it) {
                    DeepLinkType.RETARGET.value -> {
                        val parameters = link.getQueryParameter(DeepLinkParam.SCENARIO_ID.value)
                        // A missing or non-numeric id becomes 0.
                        parseDeepLink(DeepLinkType.RETARGET, scenarioId = parameters?.toIntOrNull() ?: 0, onResult = handleDeepLink)
                    }
                    DeepLinkType.REWARD.value -> {
                        val parameters = link.getQueryParameter(DeepLinkParam.EVENT_ID.value)
                        // A missing event id is stored as an empty string.
                        parseDeepLink(DeepLinkType.REWARD, eventId = parameters ?: "", onResult = handleDeepLink)
                    }
                    DeepLinkType.STORY_SHARE.value -> {
                        val parameters = link.getQueryParameter(DeepLinkParam.SCENARIO_ID.value)
                        parseDeepLink(DeepLinkType.STORY_SHARE, scenarioId = parameters?.toIntOrNull() ?: 0, onResult = handleDeepLink)
                    }
                    DeepLinkType.SHORTS.value -> {
                        val parameters = link.getQueryParameter(DeepLinkParam.SHORTS_ID.value)
                        // A missing or non-numeric shorts id becomes -1, the same value as the
                        // parseDeepLink default.
                        parseDeepLink(DeepLinkType.SHORTS, shortsId = parameters?.toIntOrNull() ?: -1, onResult = handleDeepLink)
                    }
                    DeepLinkType.NAVIGATION.value -> {
                        // Interpolating a missing target gives the text "null" rather than the
                        // ActionType.NONE.value default; executeDeepLink navigates only if some
                        // ActionType value equals the stored string.
                        val target = link.getQueryParameter(DeepLinkParam.TARGET.value)
                        val value = link.getQueryParameter(DeepLinkParam.VALUE.value)
                        parseDeepLink(
                            DeepLinkType.NAVIGATION,
                            target = "${target}",
                            value = value,
                            onResult = handleDeepLink
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    fun parseDeepLink(
        deeplinkType: DeepLinkType,
        scenarioId: Int = 0,
        eventId: String = "",
        shortsId: Int = -1,
        target: String = ActionType.NONE.value,
        value: String? = null,
        onResult: (DeepLinkType) -> Unit,
    ) {
        // Expired state is cleared first, then the click time and type are overwritten. Only the
        // field for this type is set below, so fields of other types keep their earlier values.
        DeepLinkManager.clearExpiredDeepLink()
        DeepLinkManager.deepLinkClickTime = System.currentTimeMillis()
        DeepLinkManager.deepLinkType = deeplinkType
        when (deeplinkType) {
            DeepLinkType.RETARGET -> {
                DeepLinkManager.retargetScenarioId = scenarioId
            }

            DeepLinkType.REWARD -> {
                DeepLinkManager.eventId = eventId
            }

            DeepLinkType.STORY_SHARE -> {
                DeepLinkManager.storyShareScenarioId = scenarioId
                AnalyticsLogger.logStoryShareOpen(DeepLinkManager.storyShareScenarioId)
            }

            DeepLinkType.SHORTS -> {
                DeepLinkManager.shortsStoryId = shortsId
            }

            DeepLinkType.NAVIGATION -> {
                DeepLinkManager.navigationTarget = target
                DeepLinkManager.navigationData = value ?: ""
            }

            else -> {}
        }
        // Runs for every type, including types with no field to store, after DeepLinkManager has
        // been updated.
        onResult(deeplinkType)
    }

    /**
     * Routes the same segments with the same parameter defaults as handleDeepLinkIntent, but for a
     * non-null Uri.
     */
    fun handleDeepLinkUri(deeplink: Uri, handleDeepLink: (DeepLinkType) -> Unit) {
        deeplink.let { link ->
            link.lastPathSegment?.let {
                when (it) {
                    DeepLinkType.RETARGET.value -> {
                        val parameters = link.getQueryParameter(DeepLinkParam.SCENARIO_ID.value)
                        parseDeepLink(DeepLinkType.RETARGET, scenarioId = parameters?.toIntOrNull() ?: 0, onResult = handleDeepLink)
                    }
                    DeepLinkType.REWARD.value -> {
                        val parameters = link.getQueryParameter(DeepLinkParam.EVENT_ID.value)
                        parseDeepLink(DeepLinkType.REWARD, eventId = parameters ?: "", onResult = handleDeepLink)
                    }
                    DeepLinkType.STORY_SHARE.value -> {
                        val parameters = link.getQueryParameter(DeepLinkParam.SCENARIO_ID.value)
                        parseDeepLink(DeepLinkType.STORY_SHARE, scenarioId = parameters?.toIntOrNull() ?: 0, onResult = handleDeepLink)
                    }
                    DeepLinkType.SHORTS.value -> {
                        val parameters = link.getQueryParameter(DeepLinkParam.SHORTS_ID.value)
                        parseDeepLink(DeepLinkType.SHORTS, shortsId = parameters?.toIntOrNull() ?: -1, onResult = handleDeepLink)
                    }
                    DeepLinkType.NAVIGATION.value -> {
                        val target = link.getQueryParameter(DeepLinkParam.TARGET.value)
                        val value = link.getQueryParameter(DeepLinkParam.VALUE.value)
                        parseDeepLink(
                            DeepLinkType.NAVIGATION,
                            target = "${target}",
                            value = value,
                            onResult = handleDeepLink
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    fun executeDeepLink(context: Context) {
        // Values are read once before the switch, so the action uses the state present when this
        // method starts.
        val deeplinkType = DeepLinkManager.deepLinkType
        val retargetScenarioId = DeepLinkManager.retargetScenarioId
        val storyShareScenarioId = DeepLinkManager.storyShareScenarioId
        val shortsStoryId = DeepLinkManager.shortsStoryId
        val eventId = DeepLinkManager.eventId

        // Types without a branch here, including those stored through parseDeepLink's else path,
        // trigger no action and are not cleared.
        when (deeplinkType) {
            DeepLinkType.RETARGET -> {
                // The scenario changes only when a retarget scenario is stored and differs from
                // PlayControl's current one; the new id is set before finishScenario runs.
                // Example: with current 5 and stored 8, id 8 is set and the scenario finishes;
                // with stored 5, nothing happens.
                if (DeepLinkManager.hasRetargetScenario()) {
                    if (PlayControl.scenarioId != retargetScenarioId) {
                        PlayControl.setScenarioId(retargetScenarioId)
                        PlayControl.finishScenario()
                    }
                }
                // Cleared whether or not the scenario changed, so a stored retarget link acts at
                // most once.
                DeepLinkManager.clearDeepLinkByType(deeplinkType)
            }

            DeepLinkType.REWARD -> {
                RequestSender.sendDeeplinkRewardRequest(eventId)
                DeepLinkManager.clearDeepLinkByType(deeplinkType)
            }

            DeepLinkType.STORY_SHARE -> {
                AppUtils.openStory(context, storyShareScenarioId)
                DeepLinkManager.clearDeepLinkByType(deeplinkType)
            }

            DeepLinkType.SHORTS -> {
                AppUtils.openShortsFeed(context, shortsStoryId)
                DeepLinkManager.clearDeepLinkByType(deeplinkType)
            }

            DeepLinkType.NAVIGATION -> {
                // The stored target must equal an ActionType value exactly. With no match nothing
                // opens, yet the link is still cleared below.
                ActionType.entries.find { it.value == DeepLinkManager.navigationTarget }?.let {
                    Navigator.openRouteWithArg(context, it, DeepLinkManager.navigationData)
                }
                DeepLinkManager.clearDeepLinkByType(deeplinkType)
            }

            else -> {}
        }
    }
}
