/*
 * Runs the invite dashboard screen, which shows an invite summary and a bottom sheet whose content
 * depends on the invite state. viewModelInit observes the shared view model's sheetStateData and
 * inviteInfo. Each change is turned into Compose content inside one of two ComposeViews in the
 * binding. createSheetState maps each sheet state to dialog content and wires its buttons to this
 * fragment's handlers. Those handlers switch the sheet state, reload data, go to login, or share
 * the invite code by clipboard, an Airbridge tracking link or KakaoTalk. The binding must be
 * inflated in onCreateView before onViewCreated registers the observers and starts loading.
 */
package com.jalnelia.picka.ui.feature.invite

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import action.ActionRouter.ActionType
import app.binding.InviteBinding2
import deeplink.DeepLinkParam
import deeplink.DeepLinkType
import app.invite.model.InviteButtonUiModel
import app.invite.model.InviteDialogContent
import app.invite.model.InviteUiModel
import app.invite.state.InviteEntryType
import app.invite.state.InviteSheetState
import app.navigation.Navigator
import app.signup.InviteStatus
import app.signup.UserInviteInfo
import app.util.AppUtils
import app.util.LanguageManager
import analytics.AnalyticsLogger
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.common.AirbridgeTrackingLink
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.share.model.SharingResult
import com.jalnelia.picka.R
import com.jalnelia.picka.component.invite.InviteView
import com.jalnelia.picka.component.invite.sheet.InviteBottomSheetView
import com.jalnelia.picka.ui.feature.login.LoginActivity
import offerwall.BindingFragment

class InviteDashboardFragment : BindingFragment<InviteBinding2>() {

    /**
     * Scoped to the hosting activity, so the same InviteViewModel instance is shared with anything
     * else in that activity that asks for it.
     */
    private val viewModel: InviteViewModel by activityViewModels()

    /**
     * Takes a String so its reference fits the button model's onClicked slot, like the other
     * button handlers. The String itself is not read; it opens LoginActivity in a new task with
     * guest login turned off.
     */
    private fun navigateToLogin(it: String) {
        val intent = Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("can_use_guest_login", false)
        startActivity(intent)
    }

    private fun ignoreSelection(it: String) {
    }

    /**
     * Used as the countdown-finished callback of the CODE_GEN_UNAVAILABLE sheet, moving the view
     * model on to the state that offers code creation.
     */
    private fun setCodeGenAvailable() {
        viewModel.setSheetState(InviteSheetState.CODE_GEN_AVAILABLE)
    }

    /**
     * The create-code button does not call a generation method here; it asks the view model to
     * reload its data.
     */
    private fun requestInviteCode(it: String) {
        viewModel.reloadData()
    }
    // region: 초대 코드 전달

    // 1. 프로모션 코드 클립보드에 복사
    private fun copyPromotionCode() {
        // Copies the current invite code and shows the copy toast text. The analytics event is
        // logged after the copy call returns.
        AppUtils.copyToClipboard(requireContext(), viewModel.getInviteCode(), getString(R.string.play_toast_copy_promotion_code))
        AnalyticsLogger.logShareInvitationClipboard()
    }

    // 2. 링크로 공유하기
    private fun shareByLink(it: String) {
        // Link creation is asynchronous, so this analytics event records the tap, not a successful
        // share.
        createDeepLink()
        AnalyticsLogger.logShareInvitationLink()
    }

    // 3. 카카오로 공유하기
    private fun shareByKakao(it: String) {
        shareKakaoTalk()
        AnalyticsLogger.logShareInvitationKakao()
    }

    private fun shareKakaoTalk() {
        // The template id is kept as a string resource and parsed here. A non-numeric value makes
        // toLong throw NumberFormatException.
        val templateId = getString(R.string.kakao_template_id).toLong()
        val sharedContext = requireContext()

        // 템플릿에 사용할 변수 값
        val templateArgs = mapOf("INVITE_CODE" to viewModel.getInviteCode())

        // With KakaoTalk sharing available, the app-to-app share is used. Otherwise the web sharer
        // URL is opened in a browser.
        if (ShareClient.instance.isKakaoTalkSharingAvailable(sharedContext)) {
            try {
                // The result arrives in onKakaoShareResult. Exceptions thrown synchronously are
                // only recorded to Crashlytics, so the user gets no feedback for them.
                ShareClient.instance.shareCustom(sharedContext, templateId, templateArgs) { sharingResult, error ->
                    onKakaoShareResult(sharingResult, error)
                }
            } catch (error: Exception) {
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        } else {
            // Built from the same template id and arguments, so the web share carries the same
            // invite code.
            val sharerUrl = WebSharerClient.instance.customUrl(templateId, templateArgs)

            // 1. CustomTabs으로 웹 공유 시도
            try {
                // The return on success means the plain-browser attempt below runs only after
                // Custom Tabs throws UnsupportedOperationException.
                KakaoCustomTabsClient.openWithDefault(sharedContext, sharerUrl)
                return
            } catch (e: UnsupportedOperationException) {
                AppUtils.showAppToast(
                    "CustomTabsServiceConnection 지원 브라우저가 없습니다.\nex) Chrome, 삼성 인터넷, FireFox, 웨일 등",
                )
            }

            // 2. CustomTabs에서 실패 시 디바이스 브라우저로 웹 공유
            try {
                // Second fallback. If no browser can handle the URL, ActivityNotFoundException is
                // caught and a toast is shown instead.
                KakaoCustomTabsClient.open(sharedContext, sharerUrl)
            } catch (e: ActivityNotFoundException) {
                AppUtils.showAppToast(
                    "디바이스에 설치된 인터넷 브라우저가 없습니다.\nex) 다음, 네이버 등",
                )
            }
        }
    }

    /**
     * Exactly one branch runs. An error gives a toast only when the app language is Korean and is
     * silent otherwise. A result launches its intent. With neither, nothing happens.
     */
    private fun onKakaoShareResult(sharingResult: SharingResult?, error: Throwable?) {
        if (error != null) {
            if (LanguageManager.currentLanguage() == LanguageManager.Language.KO) {
                AppUtils.showAppToast("카카오톡 공유 실패")
            }
        } else if (sharingResult != null) {
            startActivity(sharingResult.intent)
        }
    }

    private fun createDeepLink() {
        val promoCode = viewModel.getInviteCode()
        val dynamicLinkDomainPrefix = getString(R.string.dynamic_link_domain_url_prefix)
        val airbridgeType = DeepLinkType.NAVIGATION
        // The URL has the form prefix/type?target=redeem&value=code. For code ABC the deep link
        // therefore ends with the value parameter set to ABC, so the redeem action receives the
        // code.
        val dynamicLinkType = "$dynamicLinkDomainPrefix/${airbridgeType.value}"
        val airbridgeDeepLinkUrl = "$dynamicLinkType?${DeepLinkParam.TARGET.value}=${ActionType.INVITE_REDEEM.value}&${DeepLinkParam.VALUE.value}=${promoCode}"
        val descriptionFormat = getString(R.string.invite_dashboard_deeplink_description, promoCode)
        // Options for the Airbridge link. They set the campaign and content to the type and code,
        // store fallbacks for iOS and Android, a desktop download page, and Open Graph title,
        // description and image for link previews.
        val airbridgeOptions = mapOf(
            "campaign" to airbridgeType.value,
            "content" to promoCode,
            "sub_id" to "app",
            "deeplink_url" to airbridgeDeepLinkUrl,
            "fallback_ios" to "store",
            "fallback_android" to "store",
            "fallback_android_store_listing" to "com.example.app_english",
            "fallback_desktop" to getString(R.string.dynamic_link_pc_download_url),
            "ogtag_title" to getString(R.string.invite_dashboard_deeplink_title),
            "ogtag_description" to descriptionFormat,
            "ogtag_image_url" to (Uri.parse(getString(R.string.invite_dashboard_deeplink_image_url)) ?: ""),
            "deeplink_stopover" to true,
            "is_reengagement" to "off",
        )

        // Asynchronous. Exactly one of the two function references is expected to be called back
        // with the link or the error.
        Airbridge.createTrackingLink(
            airbridgeType.value,
            airbridgeOptions,
            ::onTrackingLinkCreated,
            ::onTrackingLinkError,
        )
    }

    private fun onTrackingLinkCreated(link: AirbridgeTrackingLink) {
        val trackingShortURL = link.shortURL
        // The callback can arrive after the fragment has left its activity. In that case there is
        // nothing to share from and it stops.
        val activityFromContext = activity ?: return
        // The share text is the deep link title, the platform line separator, then the short URL,
        // for example the title followed by a new line and the link.
        val text = getString(R.string.invite_dashboard_deeplink_title) + System.getProperty("line.separator") + trackingShortURL.toString()
        AppUtils.shareText(activityFromContext, text)
    }

    /**
     * The failure is only logged and sent to Crashlytics. The user sees no message and can tap the
     * share button again.
     */
    private fun onTrackingLinkError(error: Throwable) {
        Log.e("Utils", "Error creating tracking link for invitation: $error")
        FirebaseCrashlytics.getInstance().recordException(error)
    }
    // endregion

    // region: bottom sheet

    private fun setBottomSheetContent(status: InviteSheetState?) {
        // A null state leaves whatever sheet content was set before.
        if (status == null) return

        // Each new state replaces the whole Compose content of the sheet rather than updating it.
        binding.composeBottomSheet.setContent { renderBottomSheet(status) }
    }

    /**
     * Used as a when expression over every InviteSheetState value, so adding a state requires a
     * new branch here before the code compiles.
     */
    private fun createSheetState(status: InviteSheetState): InviteDialogContent {
        return when (status) {
            InviteSheetState.LOGIN_REQUIRED -> {
                val description = getString(R.string.invite_dashboard_guest_not_allowed_bottom_sheet_description)
                val confirmLabel = getString(R.string.invite_dashboard_login_bottom_sheet_button)
                val confirmButton = InviteButtonUiModel(
                    label = confirmLabel,
                    labelColor = R.color.text_primary_alt_white,
                    backgroundColor = R.color.coral200,
                    enabled = true,
                    onClicked = ::navigateToLogin
                )
                // No countdown for the login prompt: 0 ms remaining and no timer callback.
                InviteDialogContent.Normal(
                    // ui content
                    description = description,
                    // data
                    remainMilliSec = 0L,
                    buttonList = listOf(confirmButton),
                )
            }
            InviteSheetState.CODE_GEN_UNAVAILABLE -> {
                val description = getString(R.string.invite_dashboard_waiting_become_regular_user_bottom_sheet_description)
                // Read once when the content is built. A later rebuild for the same state reads a
                // fresh value.
                val countdown = viewModel.getRemainingMillis()
                val confirmLabel = getString(R.string.invite_dashboard_waiting_become_regular_user_bottom_sheet_button)
                // A disabled grey button that only shows the waiting label. Its handler does
                // nothing.
                val cancelButton = InviteButtonUiModel(
                    label = confirmLabel,
                    labelColor = R.color.grey400,
                    backgroundColor = R.color.grey200,
                    enabled = false,
                    onClicked = ::ignoreSelection
                )
                // When the countdown reaches its end, the sheet moves to CODE_GEN_AVAILABLE.
                val onCountdownFinished = { setCodeGenAvailable() }
                InviteDialogContent.Normal(
                    // ui content
                    description = description,
                    // data
                    remainMilliSec = countdown,
                    buttonList = listOf(cancelButton),
                    onTimerEnded = onCountdownFinished
                )
            }
            InviteSheetState.CODE_GEN_AVAILABLE -> {
                val description = getString(R.string.invite_dashboard_ready_for_creating_code_bottom_sheet_description)
                val confirmLabel = getString(R.string.invite_dashboard_create_code_bottom_sheet_button)
                val confirmButton = InviteButtonUiModel(
                    label = confirmLabel,
                    labelColor = R.color.text_primary_alt_white,
                    backgroundColor = R.color.coral200,
                    enabled = true,
                    onClicked = ::requestInviteCode
                )
                InviteDialogContent.Normal(
                    // ui content
                    description = description,
                    // data
                    remainMilliSec = 0L,
                    buttonList = listOf(confirmButton),
                )
            }
            // Once a code exists, the sheet shows it with a copy action and share buttons.
            InviteSheetState.CODE_SHARE_AVAILABLE -> {
                val code = viewModel.getInviteCode()
                val onCopyCode = { copyPromotionCode() }
                val shareByLinkLabel = getString(R.string.invite_dashboard_share_by_link_bottom_sheet_left_button)
                val onClickShareByLinkButton = ::shareByLink
                val shareByLinkButton = InviteButtonUiModel(
                    label = shareByLinkLabel,
                    labelColor = R.color.text_primary_alt_white,
                    backgroundColor = R.color.grey450,
                    enabled = true,
                    onClicked = onClickShareByLinkButton
                )
                // The Kakao button is offered only for the Korean language. For other languages it
                // is null.
                val shareByKakaoButton = if (LanguageManager.currentLanguage() == LanguageManager.Language.KO) {
                    val shareByKakaoLabel = getString(R.string.invite_dashboard_share_by_kakao_bottom_sheet_right_button)
                    val onClickShareByKakaoButton = ::shareByKakao
                    InviteButtonUiModel(
                        label = shareByKakaoLabel,
                        labelColor = R.color.text_primary_alt_black,
                        backgroundColor = R.color.yellow100,
                        enabled = true,
                        onClicked = onClickShareByKakaoButton
                    )
                } else {
                    null
                }
                // listOfNotNull drops the missing Kakao button, so non-Korean users get just the
                // link button and Korean users get link then Kakao.
                val sharedButtons = listOfNotNull(
                    shareByLinkButton,
                    shareByKakaoButton,
                )
                InviteDialogContent.Code(
                    // data
                    code = code,
                    buttonList = sharedButtons,
                    onCodeCopyClicked = onCopyCode,
                )
            }
        }
    }
    // endregion

    // region: invite list

    private fun updateInviteList(inviteInfo: UserInviteInfo?) {
        val inviteInfo = inviteInfo ?: return
        // A missing info object or a missing list skips the update and keeps the previous view.
        val invitationList = inviteInfo.invitationList ?: return
        val totalSize = invitationList.size
        // Null entries count toward the total but never as purchased. For example, three entries
        // with one Purchased and one null give total 3 and purchased 1.
        val purchasedSize = invitationList.count { it?.status == InviteStatus.Purchased }

        binding.composeView.setContent { renderInviteView(totalSize, purchasedSize) }
    }
    // endregion

    // region: composer

    @Composable
    private fun renderBottomSheet(status: InviteSheetState) {
        // createSheetState runs during composition, so strings, the countdown and the invite code
        // are read each time this recomposes.
        InviteBottomSheetView(createSheetState(status))
    }

    @Composable
    private fun renderInviteView(totalInviteUsers: Int, completedInviteUsers: Int) {
        // Tagged with the dashboard entry type so the shared InviteView knows where it is shown.
        val inviteUiModel = InviteUiModel(totalInviteUsers, completedInviteUsers, InviteEntryType.DASHBOARD)
        InviteView(
            inviteUiModel = inviteUiModel,
            showRankButton = viewModel.isRealTimeRankingEnabled(),
            onRankClick = ::openWebPage,
        )
    }
    // endregion

    private fun openWebPage() {
        // The flag is checked again at click time, because it may have changed since the button
        // was composed.
        if (!viewModel.isRealTimeRankingEnabled()) return
        // No context once the fragment is detached, so nothing is opened.
        val activity = context ?: return
        val actionTypeWeb = ActionType.WEB
        val webUrl = viewModel.getRankingWebUrl()
        // Opens the ranking URL through the app's WEB route.
        Navigator.openRouteWithArg(activity, actionTypeWeb, webUrl)
    }

    fun initView() {
    }

    fun viewModelInit() {
        // Bound to viewLifecycleOwner, so both observers stop when the view is destroyed and are
        // added again with a new view.
        viewModel.sheetStateData.observe(viewLifecycleOwner) {
            setBottomSheetContent(it)
        }

        viewModel.inviteInfo.observe(viewLifecycleOwner) {
            updateInviteList(it)
        }

        // Called after both observers are registered, so the states produced by loading reach
        // them.
        viewModel.loadInviteData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container; the fragment manager adds the returned root view itself.
        binding = InviteBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView runs before viewModelInit, so any view setup would be done before the first
        // observed data arrives.
        initView()
        viewModelInit()
    }
}
