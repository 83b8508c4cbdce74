/*
 * Stores account, profile and UI-flag settings as persistent preferences through Kotpref, with
 * each property reading and writing its own key. The helper methods compare stored millisecond
 * timestamps and counters against the current clock. They decide whether restore, the swipe
 * tooltip, the screenshot warning or a notice popup applies. clearData resets only part of the
 * stored fields.
 */
package com.jalnelia.picka_english.data.db

import com.chibatching.kotpref.KotprefModel

object Account : KotprefModel() {
    /**
     * Makes property writes use a synchronous commit by default.
     */
    override val commitAllPropertiesByDefault = true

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
    var sendMsgCount by intPref(0)
    var isSawSwipeToolTip by booleanPref(false)

    var checkedPopupImage by stringPref()
    var stopNoticeCheckedTime by longPref()

    var isLeaveRequested by booleanPref(false)
    var leaveDate by longPref(0)
    var isReInstall by booleanPref(true)

    var isSawSideMenuToolTip by booleanPref(false)
    var isShowScenarioBundlePopup by booleanPref(false)
    var screenshotWarningPopupCheckDate by longPref(0)

    private fun checkDayOfLeaving(leftDay: Int): Boolean {
        // True only when a leave was requested and more than leftDay days, in milliseconds, have
        // passed since leaveDate; for leftDay 1 the threshold is 86,400,000 ms.
        return isLeaveRequested && 60 * 60 * 24 * leftDay * 1000 < (System.currentTimeMillis() - leaveDate)
    }

    fun checkSwipeToolTip(): Boolean {
        // True from the 15th sent message onward, until the tooltip is marked as seen.
        return !isSawSwipeToolTip && sendMsgCount > 14
    }

    /**
     * Leaves userId, tokens, vendor, email, level, name, version and checkedPopupImage unchanged.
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

    fun isAvailableRestore(): Boolean {
        return checkDayOfLeaving(1)
    }

    fun isAvailableScreenshotWarning(): Boolean {
        // With the default date of 0 this is true; once a date is stored, it becomes true again
        // after a full day.
        return 60 * 60 * 24 * 1000 < (System.currentTimeMillis() - screenshotWarningPopupCheckDate)
    }

    fun isNoticeShowingTime(dialogImage: String): Boolean {
        // A new image resets the stop time and is shown at once; the same image shows again only
        // after 24 hours past stopNoticeCheckedTime.
        if (checkedPopupImage != dialogImage) {
            checkedPopupImage = dialogImage
            stopNoticeCheckedTime = 0
        } else {
            if (System.currentTimeMillis() > stopNoticeCheckedTime + (24 * 60 * 60 * 1000))
                return true
            else return false
        }
        return true
    }
}
