package com.jalnelia.picka.ui.feature.play

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import analytics.AnalyticsLogger
import animation.AnimationListenerAdapter
import app.call.model.CallInfo
import chat.MessageType
import com.airbnb.lottie.LottieAnimationView
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.forum.ForumMessageValue
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.play.code.CodeActivity
import com.jalnelia.picka.ui.feature.vote.VoteActivity
import app.play.PlayControl
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityPlayBinding
import effect.EffectInfo
import extension.applyChatListBackground
import extension.applyInputTextFieldText
import extension.applyListDivider
import extension.applySelectListDescriptionText
import extension.applySelectListText
import extension.applyStatusBarAppearance
import extension.applyStatusBarColor
import extension.applyTextFieldBackground
import extension.applyTextFieldBorder
import extension.applyWaitInfoBackground
import extension.bindSelectDescriptionBackground
import extension.bindSelectDescriptionText
import extension.dpToPx
import extension.enableImmersive
import extension.intDpToPx
import gold.GoldInfo
import message.MessageListAdapter
import app.theme.ThemeListener
import app.navigation.Navigator
import observer.FunctionObserver
import app.paywall.PaywallInfo
import router.ActionRouter
import task.TaskGroup
import text.substringAfterLastDot
import app.remaintime.RemainTimeFormatters
import toast.ToastManager
import app.image.ForumMessageParser
import app.image.ImageLoader
import vote.VoteStatus

@AndroidEntryPoint
class PlayActivity : Hilt_PlayActivity(), ThemeListener {

    companion object

    private lateinit var msgAdapter: MessageListAdapter

    private var scenarioId: Int = 0
    private var roomId: Int = 0

    private var lastInputText: String = ""

    private var episodeId: String = ""

    private var inputMode: String? = null

    private val disposables: TaskGroup = TaskGroup()

    /**
     * Restores text input after the gold ticket flow. It hides the wait layout, removes the wait
     * row from the list and clears pending tasks.
     */
    private fun showGoldTicketCompleted() {
        setMessageBackground()
        binding.editInput.run {
            setEnabled(true)
            isFocusableInTouchMode = true
            visibility = View.VISIBLE
        }
        binding.buttonSend.visibility = View.VISIBLE
        binding.layoutSelect.visibility = View.VISIBLE
        binding.layoutWait.visibility = View.GONE
        msgAdapter.removeWait()
        disposables.clear()
    }

    private fun setAutoModeChecked(active: Boolean) {
        binding.layoutGlobalAutopassActivatedPanel.switchAutoMode.isChecked = active
    }

    private fun observeCallInfo() {
        callViewModel.getCallInfo()
            .observe(
                this, FunctionObserver { callInfo: CallInfo ->
                    // An incoming call is ignored while an episode is set or a call is already going on
                    if (episodeId.isNotEmpty() || PlayControl.isInCall()) {
                        return@FunctionObserver
                    }
                    showCall(callInfo)
                }
            )
    }

    private fun initUserProfileViewModel() {
        userProfileViewModel
    }

    private fun onDrawerCloseClick() {
        binding.btnOpenDrawerlayout.visibility = View.GONE
        binding.drawerLayout.J(
            GravityCompat.END
        )
    }

    /**
     * The fade-in and fade-out each take 4000 ms, with displayDurationMillis of full opacity
     * between them, so the default of 0 gives about 8 s in all. When the fade-out ends, the view
     * is hidden and its background is cleared to transparent.
     */
    private fun fadeInThenOut(target: View, displayDurationMillis: Long = 0L) {
        val fadeIn = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 4000
            interpolator = DecelerateInterpolator()
        }
        val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 4000
            interpolator = DecelerateInterpolator()
        }

        // 1) Show for a moment, 2) fade out
        fadeIn.setAnimationListener(object : AnimationListenerAdapter() {
            override fun onAnimationEnd(animation: Animation) {
                // The display delay starts only once the fade-in has ended, so the view stays
                // fully opaque for exactly displayDurationMillis.
                Handler(Looper.getMainLooper()).postDelayed(
                    { target.startAnimation(fadeOut) },
                    displayDurationMillis
                )
            }
        })

        fadeOut.setAnimationListener(object : AnimationListenerAdapter() {
            override fun onAnimationEnd(animation: Animation) {
                hideView(target)

                target.setBackgroundResource(android.R.color.transparent)
            }
        })

        target.startAnimation(fadeIn)
    }

    private fun setAutopassLeftTime(leftMillis: Long) {
        binding.layoutGlobalAutopassActivatedPanel.textLeftTime.run {
            text =
                getString(
                    R.string.play_global_autopass_panel_activated_left_time,
                    RemainTimeFormatters.formatGlobalAutopass(
                        this@PlayActivity, leftMillis
                    )
                )
        }
    }

    private fun observeVoteBanner() {
        voteListViewModel.items.observe(this) { list ->
            if (list.isNotEmpty()) {
                val binding = binding
                val voteInfo = list.first()
                // Only the first vote in the list is used. An inactive vote, or one not yet
                // started, hides the banner.
                if (!voteInfo.isActive || voteInfo.status == VoteStatus.NOT_STARTED) {
                    binding.layoutVoteBanner.visibility = View.GONE
                    return@observe
                }
                binding.layoutVoteBanner.visibility = View.VISIBLE
                // Push the message list below the banner once the banner has been laid out
                Handler(Looper.getMainLooper()).post {
                    val listMessage = binding.listMessage
                    val height = binding.layoutVoteBanner.height
                    listMessage.setPadding(
                        listMessage.paddingLeft, height, listMessage.paddingRight, listMessage.paddingBottom
                    )
                }
                ImageLoader.loadBanner(this, voteInfo.bannerImageUrl, binding.imageVoteBanner)
                binding.layoutVoteBanner.setOnClickListener {
                    AnalyticsLogger.logClickVoteBanner(
                        PlayControl.getScenarioId(), PlayControl.getStageId(), "play"
                    )
                    Navigator.navigate(
                        this, ActionRouter.Screen.VOTE, VoteActivity.createArgs(voteInfo.voteId)
                    )
                }
            } else {
                val binding = binding
                // With no votes, the banner is hidden and the list's top padding goes back to 0.
                binding.layoutVoteBanner.visibility = View.GONE
                val listMessage = binding.listMessage
                listMessage.setPadding(
                    listMessage.paddingLeft, 0, listMessage.paddingRight, listMessage.paddingBottom
                )
            }
        }
    }

    private fun onAutopassLeftTimeClick(view: View) {
        // A missing left time is formatted as 0.
        val leftTime = countdownViewModel.getLeftTime().value
        val message = getString(
            R.string.play_store_autopass_toast_left_time,
            RemainTimeFormatters.formatLeftTime(this, leftTime ?: 0L)
        )
        ToastManager.showToast(message)
    }

    private fun updateGlobalAutopass(isGlobalAutopassMode: Boolean) {
        showTutorialIfNeeded()
        // Turning autopass on only stops the timer. Turning it off also cancels the timer and
        // disables the event view model.
        if (isGlobalAutopassMode) {
            eventViewModel.stopTimer()
        } else {
            eventViewModel.cancelTimer()
            eventViewModel.setEnabled(false)
        }
    }

    private fun observeCodeRedirect() {
        codeViewModel.getCodeInfoData().observe(this) { codeInfo ->
            if (codeInfo.code != null && episodeId.isEmpty()) {
                startActivity(Intent(this, CodeActivity::class.java))
                finish()
                if (Build.VERSION.SDK_INT >= 34) {
                    overrideActivityTransition(0, 0, 0)
                } else {
                    overridePendingTransition(0, 0)
                }
            }
        }
    }

    private fun applyBackground(theme: Theme) {
        // Clearing first keeps a previous room's background from staying. A non-empty room name is
        // used as the background and the theme background is skipped; otherwise the theme's chat
        // list background applies.
        setMessageBackground("")
        val background = PlayControl.getRoomList()?.getRoomName(roomId) ?: ""
        if (background.isNotEmpty()) {
            setMessageBackground(background)
            return
        }
        binding.imageListMessageBackground.applyChatListBackground(
            binding.imageListMessageBackground.context, theme
        )
    }

    private fun playEffect(
        view: View,
        effectInfo: EffectInfo,
        isVibrate: Boolean = false,
        isFullMode: Boolean = false,
        isFadeInOutMode: Boolean = false
    ) {
        val url = effectInfo.value
        if (view is LottieAnimationView) {
            // The Lottie view is loaded even with an empty URL, while the image view is loaded
            // only when the URL is non-empty.
            loadEffectLottie(
                url, isFullMode
            )
        } else if (view is ImageView) {
            if (url.isNotEmpty()) {
                loadEffectImage(url, isFullMode)
            }
        }
        // In fade-in/out mode the effect is only loaded; neither vibration nor startEffect runs.
        if (isFadeInOutMode) {
            return
        }
        if (isVibrate) {
            vibrate(effectInfo)
        }
        startEffect(view, effectInfo)
    }

    private fun toggleAutoPanel() {
        val binding = binding
        // Only one autopass panel is shown at a time. The panel for the current state toggles, and
        // the other is always hidden.
        if (eventViewModel.getState().value == true) {
            AnalyticsLogger.logClickAutoOnChat()

            binding.layoutGlobalAutopassDeactivatedPanel.root.visibility = View.GONE

            val isPanelVisible =
                binding.layoutGlobalAutopassActivatedPanel.root.visibility == View.VISIBLE
            if (isPanelVisible) {
                binding.layoutGlobalAutopassActivatedPanel.root.visibility = View.GONE
            } else {
                binding.layoutGlobalAutopassActivatedPanel.root.visibility =
                    View.VISIBLE

            }
        } else {
            AnalyticsLogger.logClickAutoOffChat()

            binding.layoutGlobalAutopassActivatedPanel.root.visibility = View.GONE

            val isPanelVisible =
                binding.layoutGlobalAutopassDeactivatedPanel.root.visibility == View.VISIBLE
            if (isPanelVisible) {
                binding.layoutGlobalAutopassDeactivatedPanel.root.visibility = View.GONE
            } else {
                binding.layoutGlobalAutopassDeactivatedPanel.root.visibility =
                    View.VISIBLE

            }
        }
    }

    private fun applySelectTheme(theme: Theme) {
        binding.selectTimeoutInfo.bindSelectDescriptionBackground(
            binding.root.context, theme
        )
        binding.textTimerMessage.bindSelectDescriptionText(
            binding.root.context, theme
        )
        binding.textDummyInput.applySelectListText(
            binding.root.context, theme
        )
        binding.listSelect.applyListDivider(
            binding.root.context, theme
        )
    }

    private fun setPlaySpeedUi(speedLevel: Int) {
        val panel = binding.layoutGlobalAutopassActivatedPanel
        resetSpeedBackgrounds(
            ContextCompat.getDrawable(this, R.drawable.empty_image_12),
            listOf(panel.textSpeed1x, panel.textSpeed2x, panel.textSpeed4x)
        )
        // Speed levels map 100 to 1x, 200 to 2x and 400 to 4x. Any other value throws
        // IllegalArgumentException. All three backgrounds are reset first, so at most one is
        // highlighted.
        when (speedLevel) {
            100 -> {
                highlightSpeedText(panel.textSpeed1x)
            }

            200 -> {
                highlightSpeedText(panel.textSpeed2x)
            }

            400 -> {
                highlightSpeedText(panel.textSpeed4x)
            }

            else -> throw IllegalArgumentException("invalid play speed: $speedLevel")
        }
    }

    private fun observeRewardPopup() {
        ticketViewModel.firstFlow.observe(this) { reward ->
            binding.rewardFullPopup.setReward(reward)
        }
    }

    private fun applyWindowTheme(theme: Theme) {
        window.applyStatusBarColor(binding.root.context, theme)
        window.applyStatusBarAppearance(theme)
    }

    private fun showPlayVideo(videoUrl: String) {
        window.enableImmersive()
        binding.playerView.visibility = View.VISIBLE
        setupPlayer(videoUrl)
    }

    private fun handleStateChange(pair: Pair<PaywallInfo, GoldInfo>) {
        val (paywallInfo, goldInfo) = pair

        var hasStateChanged = false
        // The purchase is handled and logged only when the paywall's room and scenario both match
        // this screen's.
        if (roomId == paywallInfo.roomId && scenarioId == paywallInfo.scenarioId) {
            hasStateChanged = true
        }

        if (hasStateChanged) {
            onPaywallPurchased()

            AnalyticsLogger.logBuyPaywallPaidStory(
                scenarioId, PlayControl.getStageId(), goldInfo.gold, goldInfo.timestamp
            )
        }
    }

    private fun showMessage(message: Message?) {
        // Input is disabled while the message is shown and focusable in touch mode again at the
        // end. A null message changes only these layout states.
        inputMode = "okmsg"
        binding.layoutSelect.visibility = View.VISIBLE
        binding.layoutWaitSelect.visibility = View.GONE
        binding.editInput.setEnabled(false)
        val info = if (message != null) {
            val body = message.body
            when {
                // The body is parsed only for forum posts and comments that have a non-null body;
                // all other messages yield no forum info.
                body != null && (message.bodyType == MessageType.Post.code || message.bodyType == MessageType.Comment.code) -> {
                    ForumMessageParser.parse(body)
                }

                else -> null
            }
        } else {
            null
        }
        // A forum post or comment without text but with an image is shown like an image message
        val isImageMessage = when {
            // Image-typed messages always count as images. Any other message counts as an image
            // only when it is a parsed forum post or comment with empty text and a non-empty image
            // URL.
            message == null || message.bodyType != MessageType.Image.code ->
                info?.sayInfo?.text.isNullOrEmpty() && !info?.sayInfo?.imageUrl.isNullOrEmpty()

            else -> true
        }
        if (message != null && isImageMessage) {
            binding.showImageMessage(message)
        } else if (message != null) {
            binding.imageSending.visibility = View.GONE
            binding.lottieSending.visibility = View.GONE
            setImageMode(false)
            binding.showTextMessage(message)
        }

        binding.editInput.isFocusableInTouchMode = true
    }

    private fun applyInputTheme(theme: Theme) {
        binding.editInput.applyInputTextFieldText(
            binding.root.context, theme
        )
        binding.layoutInputInner.applyTextFieldBackground(
            binding.root.context, theme
        )
        binding.layoutSending.applyTextFieldBackground(
            binding.root.context, theme
        )
        binding.divider3.applyTextFieldBorder(
            binding.root.context, theme
        )
        binding.dividerSending.applyTextFieldBorder(
            binding.root.context, theme
        )
    }

    private fun showEffectToast(effectInfo: EffectInfo) {
        val popupBinding = binding.layoutPopupEffect

        popupBinding.cardEffectOpenScenario.run {
            // The card width is 80 dp plus 16 dp. At a density of 2 that is 160 + 32 = 192 px.
            layoutParams.width = dpToPx(
                this@PlayActivity,
                80f,
            ) + intDpToPx(this@PlayActivity, 16)
            // Assigning layoutParams back to the view makes it request a new layout, so the width
            // change takes effect.
            layoutParams = layoutParams
        }
        popupBinding.textOpenScenarioContents.text = effectInfo.option

        popupBinding.root.visibility = View.VISIBLE

        val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 2000
            setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation) {
                    popupBinding.root.visibility = View.GONE
                }
            })
        }

        // The popup stays fully visible for 1000 ms, then fades over 2000 ms and is set to GONE,
        // about 3 s in all.
        Handler(
            Looper.getMainLooper(),
        ).postDelayed(
            {
                popupBinding.cardEffectOpenScenario.startAnimation(fadeOut)
            },
            1000,
        )
    }

    private fun handleInputMode(forumMessageValue: ForumMessageValue?) {
        val currentMode = inputMode

        Log.v(
            "PlayActivity", "handleInputMode:$forumMessageValue $currentMode"
        )
        // The input mode is shown only when this room is the current stage index.
        if (roomId == PlayControl.getStageIndex()) {
            showInputMode()
        }
    }

    private fun observeEffect() {
        // The viewModels() delegate is scoped to this activity, so every call observes the same
        // instance.
        val viewModel: ObservedStateViewModel by viewModels()

        viewModel.getStateData()
            .observe(
                this, FunctionObserver { effect: EffectInfo -> handleEffectInfo(effect) }
            )
    }

    private fun ActivityPlayBinding.showImageMessage(message: Message) {
        // A body whose text after the last dot is "json" is played as a Lottie animation loaded
        // from that URL. Any other body is loaded as an image.
        val jsonFileName = message.body.substringAfterLastDot()
        if (jsonFileName == "json") {
            setImageMode(true)

            val view = lottieSending
            view.visibility = View.VISIBLE
            view.setFailureListener { onLottieLoadFailed(it) }

            view.setAnimationFromUrl(message.body)
            view.addLottieOnCompositionLoadedListener {
                playLottieComposition(view, it)
            }
        } else {
            setImageMode(true)

            val bodyType = message.bodyType
            // Forum posts and comments carry the image URL inside the parsed body. Other types use
            // the body itself as the URL, and the parsed URL may be null.
            val imageUrl = when {
                bodyType != MessageType.Post.code && bodyType != MessageType.Comment.code -> message.body

                else -> ForumMessageParser.parse(message.body)?.sayInfo?.imageUrl
            }
            imageSending.run {
                visibility = View.VISIBLE
                ImageLoader.loadBanner(
                    this@PlayActivity,
                    imageUrl,
                    this
                )
            }
        }
    }

    private fun applyWaitTheme(theme: Theme) {
        binding.containerWaitInfo.applyWaitInfoBackground(
            binding.root.context, theme
        )
        binding.textWaitInfoMessage.applySelectListDescriptionText(
            binding.root.context, theme
        )
    }
}
