/*
 * Turns app-wide Rx subjects into LiveData and derives two UI states from the invite info and the
 * sign-up info. Each mediator recomputes from the current values of both sources whenever either
 * one emits, and yields null until both have a value. setRedeemStatus and setSheetState override
 * the derived value until the next emission of a source replaces it. Requests go out through
 * RequestSender, and their results come back through the subjects, not as return values.
 */
package com.jalnelia.picka.ui.feature.invite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.toLiveData
import prefs.BannerPrefs
import app.invite.status.RedeemStatus
import app.invite.state.InviteSheetState
import app.login.LoginVendor
import app.signup.UserInviteInfo
import app.signup.UserSignUpInfo
import com.jalnelia.picka.preference.auth.Account
import io.reactivex.rxjava3.core.BackpressureStrategy
import offerwall.DisposableViewModel
import outbound.RequestSender
import subjects2.Subjects

class InviteViewModel : DisposableViewModel() {

    /**
     * LATEST keeps only the newest pending item, and toLiveData subscribes only while the LiveData
     * is observed, here through the mediators below.
     */
    val inviteInfo: LiveData<UserInviteInfo?> =
        Subjects.inviteInfo.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    private val redeemWindow: LiveData<UserSignUpInfo?> =
        Subjects.signUpInfo.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val shareData = Subjects.registerInviteCodeResult.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val rankingFlag = Subjects.registerInviteCodeError.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val rankingData = Subjects.createInviteCodeResult.toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val bannerData = Subjects.createInviteCodeAvailability.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    /**
     * The update handlers ignore the value they are passed and read both sources' current values,
     * so either emission gives the same result.
     */
    val sheetStateData: MediatorLiveData<InviteSheetState?> = MediatorLiveData<InviteSheetState?>().apply {
        addSource(inviteInfo) { updateSheetFromInvite(it) }
        addSource(redeemWindow) { updateSheetFromWindow(it) }
    }

    val redeemStatusData: MediatorLiveData<RedeemStatus?> = MediatorLiveData<RedeemStatus?>().apply {
        addSource(inviteInfo) { updateRedeemStatusFromInvite(it) }
        addSource(redeemWindow) { updateRedeemStatusFromWindow(it) }
    }

    /**
     * Lives only as long as this view model, so a new instance sends the request again.
     */
    private var fetchedOnce = false

    private fun isGuest(): Boolean {
        return LoginVendor.fromVendor(Account.vendor) == LoginVendor.GUEST
    }

    private fun updateRedeemStatusFromInvite(inviteInfo: UserInviteInfo?) {
        redeemStatusData.value = resolveRedeemStatus()
    }

    private fun updateRedeemStatusFromWindow(signUpInfo: UserSignUpInfo?) {
        redeemStatusData.value = resolveRedeemStatus()
    }

    private fun updateSheetFromInvite(inviteInfo: UserInviteInfo?) {
        sheetStateData.value = resolveSheetState()
    }

    private fun updateSheetFromWindow(signUpInfo: UserSignUpInfo?) {
        sheetStateData.value = resolveSheetState()
    }

    private fun resolveSheetState(): InviteSheetState? {
        val inviteInfo = inviteInfo.value ?: return null
        val signUpInfo = redeemWindow.value ?: return null

        // An existing invite code wins over the guest check, so a guest who already has a code
        // still gets CODE_SHARE_AVAILABLE.
        return when {
            inviteInfo.inviteCode.orEmpty().isNotEmpty() -> InviteSheetState.CODE_SHARE_AVAILABLE
            isGuest() -> InviteSheetState.LOGIN_REQUIRED
            signUpInfo.regularUser -> InviteSheetState.CODE_GEN_AVAILABLE
            else -> InviteSheetState.CODE_GEN_UNAVAILABLE
        }
    }

    private fun resolveRedeemStatus(): RedeemStatus? {
        val invite = inviteInfo.value ?: return null
        val redeem = redeemWindow.value ?: return null

        // A recorded inviter gives ALREADY_REGISTERED even for guests, and regularUser is checked
        // before the guest test, so a guest marked regular gets REDEEM_UNAVAILABLE, not
        // LOGIN_REQUIRED.
        return when {
            invite.inviterInfo != null -> RedeemStatus.ALREADY_REGISTERED
            redeem.regularUser -> RedeemStatus.REDEEM_UNAVAILABLE
            isGuest() -> RedeemStatus.LOGIN_REQUIRED
            else -> RedeemStatus.REDEEM_AVAILABLE
        }
    }

    fun getRemainingMillis(): Long {
        // Gives 0 without sign-up info and goes negative once the start has passed: a start 5,000
        // ms before now gives -5000.
        val startTimestamp = redeemWindow.value?.regularUserStartTimestamp ?: return 0L
        return startTimestamp - System.currentTimeMillis()
    }

    fun submitCode(code: String) {
        // No local result; the outcome arrives through registerInviteCodeResult or
        // registerInviteCodeError.
        RequestSender.sendInviteCode(code)
    }

    // Sends the request only for the first call
    fun loadInviteData() {
        if (!fetchedOnce) {
            fetchedOnce = true
            RequestSender.sendInviteInfoRequest()
        }
    }

    fun setRedeemStatus(status: RedeemStatus) {
        // Replaced by the derived value the next time inviteInfo or redeemWindow emits.
        redeemStatusData.value = status
    }

    fun setSheetState(status: InviteSheetState) {
        sheetStateData.value = status
    }

    fun getRankingWebUrl(): String {
        return BannerPrefs.getString("invitation_ranking_web_url")
    }

    fun isRealTimeRankingEnabled(): Boolean {
        return BannerPrefs.getBoolean("invitation_real_time_ranking_enabled")
    }

    fun getInviteCode(): String {
        return inviteInfo.value?.inviteCode.orEmpty()
    }

    fun reloadData() {
        // Sends a create-invite-code request; its result arrives through createInviteCodeResult,
        // exposed here as rankingData.
        RequestSender.sendCreateInviteCode()
    }
}
