package com.jalnelia.picka.preference.user

import com.chibatching.kotpref.KotprefModel

/**
 * Every flag starts false, so on fresh storage each guide counts as not yet shown or completed.
 */
object UserTutorialStatus : KotprefModel() {
    // 쇼츠 그리드 안내
    var hasShownHowToUseShortsFeed by booleanPref(false)

    // 쇼츠 스토리 시작 tutorial
    var hasCompleteJoyWelcomeOnShorts by booleanPref(false)

    // 쇼츠 스토리 사용 tutorial
    var hasCompleteJoyHowToUseGenAiOnShorts by booleanPref(false)

    // 쇼츠 스토리 부분 수정 안내
    var hasShownHowToUseShortsEditor by booleanPref(false)

    // 전체 오토패스 설정 안내
    var hasShownHowToUseGlobalAutopass by booleanPref(false)

    // 전체 오토패스 설정 아이콘 클릭 여부
    var hasClickedGlobalAutopassIcon by booleanPref(false)

    // 로그인 툴팁 안내
    var hasShownLoginTooltip by booleanPref(false)

    // 전체 투토리얼 완료 여부
    var hasCompleteTutorial by booleanPref(false)

    var hasShownEnterRedeemCodePopup by booleanPref(false)
}
