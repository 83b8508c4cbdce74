/*
 * Keeps one pending deep link in preferences and applies it to playback later. resolveDynamicLink
 * asks Firebase Dynamic Links for the link behind an intent. A link whose last path segment
 * matches RETARGET's value stores its scenario id, the click time and the type. applyDeepLink
 * later compares that scenario with PlayControl's current one and triggers a change when they
 * differ. expireStaleDeepLink clears the type once the click is more than 30 days old.
 */
package com.jalnelia.picka_english.sys

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.chibatching.kotpref.KotprefModel
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.jalnelia.picka_english.sys.enums.DeepLinkType
import app.play.PlayControl
import app.protocol.request.AppState

object DeepLinkManager : KotprefModel() {
	/**
	 * Kotpref writes these properties with commit rather than apply, so each value is on disk
	 * before the setter returns.
	 */
	override val commitAllPropertiesByDefault: Boolean = true
	
	/**
	 * NONE is the default and means no pending link; hasDeepLink tests for it.
	 */
	private var deepLinkType by z2.a_2(DeepLinkType::class, DeepLinkType.NONE, null, commitAllPropertiesByDefault)
	private val hasDeepLink get() = (deepLinkType != DeepLinkType.NONE)
	
	private var deepLinkClickTime by longPref()
	
	fun expireStaleDeepLink() {
		if (hasDeepLink) {
			val now = System.currentTimeMillis()
			// The 30-day limit works out as 30*24*60*60 = 2,592,000 seconds. Multiplying by 1000L
			// gives 2,592,000,000 ms, which is computed as a Long because it exceeds Int's range.
			if (now - deepLinkClickTime > 30 * 24 * 60 * 60 * 1000L) {
				//30일 지난 딥링크 만료
				deepLinkType = DeepLinkType.NONE
			}
		}
	}
	
	private var scenarioId by intPref()
	/**
	 * Zero means no scenario, and the parser stores 0 when the query parameter is absent.
	 */
	fun hasScenarioId() = scenarioId != 0
	
	fun checkDeepLink(onResult: ((Boolean, DeepLinkType) -> Unit)) {
		onResult(hasDeepLink, deepLinkType)
	}
	
	fun clearScenarioId() {
		when (deepLinkType) {
			// Only the scenario id is reset, and the type stays RETARGET. A later applyDeepLink
			// therefore skips the switch, because hasScenarioId is false.
			DeepLinkType.RETARGET -> scenarioId = 0
			else -> {}
		}
	}
	
	enum class DeepLinkParam(val value: String) {
		SCENARIO_ID("scenario_id")
	}
	
	fun applyDeepLink() {
		when (deepLinkType) {
			DeepLinkType.RETARGET -> {
				if (hasScenarioId()) {
					val isChangedScenario = PlayControl.run {
						// Inside run, `this` is PlayControl, so the deep-link value has to be
						// qualified with DeepLinkManager to tell the two scenarioIds apart.
						val changed = this.scenarioId != DeepLinkManager.scenarioId
						if (changed) AppState.setRetryCount(DeepLinkManager.scenarioId)
						
						changed
					}
					if (isChangedScenario) {
						//현재 시나리오와 딥링크 기반 시나리오가 다른 경우
						PlayControl.onScenarioChange()
					}
				}
				clearScenarioId()
			}
			else -> {}
		}
	}
	
	fun resolveDynamicLink(
		intent: Intent,
		activity: Activity,
		onSuccess: ((DeepLinkType) -> Unit),
	) {
		// Binding the listener to the activity removes it when the activity stops. The handler
		// receives null when the intent holds no dynamic link.
		FirebaseDynamicLinks
			.getInstance()
			.getDynamicLink(intent)
			.addOnSuccessListener(activity) { pendingDynamicLinkData ->
				handleDynamicLink(onSuccess, pendingDynamicLinkData)
			}
	}
	
	private fun handleDynamicLink(
		onSuccess: ((DeepLinkType) -> Unit),
		pendingDynamicLinkData: PendingDynamicLinkData?
	) {
		pendingDynamicLinkData?.let {
			val deepLink: Uri? = it.link
			
			deepLinkClickTime = System.currentTimeMillis()
			
			// Example: a link whose last segment equals RETARGET's value and whose query has
			// scenario_id=12 stores 12. The same link without the parameter stores 0. Any other
			// segment leaves the stored type unchanged.
			when (deepLink?.lastPathSegment) {
				DeepLinkType.RETARGET.value -> {
					val scenarioId =
						deepLink?.getQueryParameter(DeepLinkParam.SCENARIO_ID.value)?.toInt() ?: 0
					DeepLinkManager.scenarioId = scenarioId
					deepLinkType = DeepLinkType.RETARGET
				}
			}
			
			// This reports the stored type even when the segment matched nothing, so the caller
			// may get an earlier RETARGET or NONE.
			onSuccess(deepLinkType)
		}
	}
}
