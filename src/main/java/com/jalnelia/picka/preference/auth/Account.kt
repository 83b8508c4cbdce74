/*
 * Stores the signed-in user's profile, tokens and one-time popup or tooltip flags as Kotpref
 * preferences in one singleton. Its helper methods compare stored millisecond timestamps with
 * System.currentTimeMillis() to decide whether a popup, tooltip or restore may be offered. Setting
 * commitAllPropertiesByDefault to true makes each property write commit immediately.
 */
package com.jalnelia.picka.preference.auth

import com.chibatching.kotpref.KotprefModel

object Account : KotprefModel() {

    override val commitAllPropertiesByDefault: Boolean
        get() = true

    var userId by stringPref()
    var userToken by stringPref()
    var vendor by stringPref()
    var vendorToken by stringPref()
    var email by stringPref()
    var userName by stringPref()
    var userImagePath by stringPref()
    var userBackgroundPath by stringPref()
    var level by intPref()
    var name by stringPref()
    var version by intPref()
    var pushToken by stringPref()
    var newbie by booleanPref(true)
    var vibration by booleanPref(true)
    var isPlayedReviewTarget by booleanPref(false)
    var isShowReviewPopup by booleanPref(false)
    var sendMsgCount by intPref()
    var isSawSwipeToolTip by booleanPref(false)
    var checkedPopupImage by stringPref()
    var stopNoticeCheckedTime by longPref()
    var isLeaveRequested by booleanPref(false)
    var leaveDate by longPref()
    var isReInstall by booleanPref(true)
    var isSawSideMenuToolTip by booleanPref(false)
    var isShowScenarioBundlePopup by booleanPref(false)
    var screenshotWarningPopupCheckDate by longPref()
    var storyShareNotificationCheckTime by longPref()
    var isSawLorvolinToolTip by booleanPref(false)

    /**
     * The -1 default means no tutorial end was recorded, and isThreeToFiveDayUser returns false
     * for any negative value.
     */
    var tutorialEndTimestamp by longPref(-1L)
    var isShowDiffLanguagePopup by booleanPref(false)
    var timezoneTopic by stringPref()
    var countryCode by stringPref()
    var isNotificationPermissionAsked by booleanPref(false)
    var userState by intPref()
    var userStateText by stringPref()

    /**
     * THREE_DAY is 259,200,000 ms and FIVE_DAY is 432,000,000 ms. Both are Int values that are
     * widened when compared with the Long elapsed time.
     */
    private const val THREE_DAY = 72 * 60 * 60 * 1000
    private const val FIVE_DAY = THREE_DAY + 48 * 60 * 60 * 1000

    fun isThreeToFiveDayUser(): Boolean {
        val currentTime = System.currentTimeMillis()

        val isAfterThreeDay = if (tutorialEndTimestamp < 0) {
            false
        } else {
            // The window includes both ends because FIVE_DAY + 1 > diff means diff <= FIVE_DAY.
            // For example, 4 days gives true, exactly 5 days gives true, and 5 days plus 1 ms
            // gives false.
            val diff = (currentTime - tutorialEndTimestamp)
            (THREE_DAY <= diff && FIVE_DAY + 1 > diff)
        }

        return isAfterThreeDay
    }

    /** 탈퇴 요청 후 leftDay 일 이상 지났는지 확인 **/
    private fun checkDayOfLeaving(leftDay: Int): Boolean {
        // The elapsed time must be strictly greater than the threshold. With leftDay 1, that
        // threshold is 86,400,000 ms after leaveDate.
        return isLeaveRequested && leftDay * 24 * 60 * 60 * 1000 < System.currentTimeMillis() - leaveDate
    }

    fun isAvailableRestore(): Boolean {
        return checkDayOfLeaving(1)
    }

    fun isAvailableScreenshotWarning(): Boolean {
        val current = System.currentTimeMillis()
        // While screenshotWarningPopupCheckDate keeps its default of 0, the elapsed time is the
        // whole epoch time, so this returns true.
        return 24 * 60 * 60 * 1000 < current - screenshotWarningPopupCheckDate
    }

    fun isAvailableShowStoryShareNotification(): Boolean {
        val current = System.currentTimeMillis()
        // The threshold is 604,800,000 ms, which is seven days.
        return 7 * 24 * 60 * 60 * 1000 < current - storyShareNotificationCheckTime
    }

    fun isNoticeShowingTime(dialogImage: String): Boolean {
        // A different image is recorded and its stop time reset to 0, so it is always shown. The
        // same image is shown again only more than a day after stopNoticeCheckedTime.
        val isCheckImage = checkedPopupImage == dialogImage
        if (!isCheckImage) {
            checkedPopupImage = dialogImage
            stopNoticeCheckedTime = 0
            return true
        }
        return System.currentTimeMillis() > stopNoticeCheckedTime + (24 * 60 * 60 * 1000)
    }

    /** 스와이프 툴팁을 아직 보지 않았고 보낸 메시지가 14개를 넘었는지 확인 **/
    fun checkSwipeToolTip(): Boolean {
        // This needs at least 15 sent messages.
        return if (!isSawSwipeToolTip && sendMsgCount > 14) {
            true
        } else false
    }

    /**
     * userId, the tokens, vendor, email, level, the tutorial timestamp and the timezone fields
     * keep their stored values.
     */
    fun clearData() {
        userName = ""
        userImagePath = ""
        userBackgroundPath = ""
        pushToken = ""
        newbie = true
        vibration = true
        isPlayedReviewTarget = false
        isShowReviewPopup = false
        sendMsgCount = 0
        isSawSwipeToolTip = false
        stopNoticeCheckedTime = 0
        isLeaveRequested = false
        leaveDate = 0
    }
}
