/*
 * Keeps the pending deep link in Kotpref-backed preferences so it survives restarts: its type, the
 * ids or strings it carries, and the click time. A type other than NONE means a link is pending.
 * queryDeepLink and the getters read that state, clearExpiredDeepLink drops it 30 days after the
 * click, and clearDeepLinkByType resets one type's data to its defaults.
 */
package com.jalnelia.picka.preference.deeplink

import deeplink.DeepLinkType
import prefs.EnumPreference
import com.chibatching.kotpref.KotprefModel

/**
 * DeepLink 관련 데이터를 관리하는 매니저
 */
object DeepLinkManager : KotprefModel() {
    override val commitAllPropertiesByDefault: Boolean = true
    /**
     * NONE is the default and means no link is pending; passing the commit flag makes enum writes
     * behave like the other properties.
     */
    var deepLinkType by EnumPreference(DeepLinkType::class, DeepLinkType.NONE, null, commitAllPropertiesByDefault)
    var retargetScenarioId by intPref(0)
    var storyShareScenarioId by intPref(0)
    /**
     * With the default 0, any set type counts as expired on the next clearExpiredDeepLink, since
     * now minus 0 exceeds 30 days.
     */
    var deepLinkClickTime by longPref(0)
    var eventId by stringPref("")
    var shortsStoryId by intPref(-1)
    var navigationTarget by stringPref("")
    var navigationData by stringPref("")

    /**
     * 유효한 DeepLink가 있는지 확인
     */
    private val hasDeepLink: Boolean
        get() = deepLinkType != DeepLinkType.NONE

    /**
     * 리타겟 시나리오가 있는지 확인
     */
    fun hasRetargetScenario(): Boolean = retargetScenarioId != 0

    /**
     * 콜백 방식으로 DeepLink 확인하는 함수
     */
    fun queryDeepLink(onResult: (Boolean, DeepLinkType) -> Unit) {
        onResult(hasDeepLink, deepLinkType)
    }

    /**
     * 만료된 DeepLink 정리 함수
     * 30일 후 자동으로 폐기
     */
    fun clearExpiredDeepLink() {
        if (hasDeepLink) {
            val currentTime = System.currentTimeMillis()
            // This is 2,592,000,000 ms, beyond Int range, so the Long literal is needed.
            val expiryTime = 30 * 24 * 60 * 60 * 1000L

            // Only the type is reset; ids and strings stay.
            if ((currentTime - deepLinkClickTime) > expiryTime) {
                deepLinkType = DeepLinkType.NONE
            }
        }
    }

    /**
     * 현재 DeepLink 타입 반환
     */
    val currentDeepLinkType: DeepLinkType
        get() = deepLinkType

    /**
     * 현재 스토리 공유 시나리오 ID 반환
     */
    val currentStoryShareScenarioId: Int
        get() = storyShareScenarioId

    /**
     * 타입별 DeepLink 데이터만 초기화
     */
    fun clearDeepLinkByType(type: DeepLinkType) {
        when (type) {
            // Here deepLinkType is left as it is.
            DeepLinkType.RETARGET -> retargetScenarioId = 0
            DeepLinkType.STORY_SHARE -> {
                storyShareScenarioId = 0
                deepLinkType = DeepLinkType.NONE
            }
            DeepLinkType.SHORTS -> {
                shortsStoryId = -1
                deepLinkType = DeepLinkType.NONE
            }
            DeepLinkType.NAVIGATION -> {
                navigationTarget = ""
                navigationData = ""
                deepLinkType = DeepLinkType.NONE
            }
            DeepLinkType.REWARD -> {
                eventId = ""
                deepLinkType = DeepLinkType.NONE
            }
            DeepLinkType.NONE -> {}
        }
    }
}
