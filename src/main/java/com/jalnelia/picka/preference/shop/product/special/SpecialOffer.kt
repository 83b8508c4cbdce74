package com.jalnelia.picka.preference.shop.product.special

import com.chibatching.kotpref.KotprefModel

object SpecialOffer : KotprefModel() {
    override val commitAllPropertiesByDefault: Boolean = true

    // 배터리 구매 모델 구분 변수
    var isCheckedTermBatteryFirstOffer by booleanPref(false)
    /**
     * Both term battery flags start false and go back to false in resetOffers.
     */
    var isCheckedTermBatterySecondOffer by booleanPref(false)

    // TERM 배터리 오퍼 다이얼로그 확인 시각
    var checkedTimeForTermBatteryOfferDialog by longPref(0L)

    // 개별 구매 버튼 상태 관리
    // 누적 체크 횟수
    // 배터리 구매용
    var batteryOfferCheckCount by intPref(0)

    // 배터리 구매 완료 여부
    var isPurchasedBatteryOffer by booleanPref(false)

    // 골드 구매용 누적 체크 횟수
    var goldOfferCheckCount by intPref(0)

    // 골드 구매 완료 여부
    var isPurchasedGoldOffer by booleanPref(false)

    enum class OfferType {
        BATTERY, GOLD, TERM_BATTERY, NONE
    }

    // 상태 초기화 (체크 변수만 초기화)
    fun resetOffers() {
        // Check counts and purchase flags are left untouched, so only the term battery checks and
        // dialog time start over.
        isCheckedTermBatteryFirstOffer = false
        isCheckedTermBatterySecondOffer = false
        checkedTimeForTermBatteryOfferDialog = 0L
        // 구매 성공 플래그는 유지
    }
}
