/*
 * Hosts the tarot card picking screen. It reads the pick count from the launching Intent, builds a
 * ViewModel sized to the screen width, and re-renders a Compose view whenever the ViewModel's
 * LiveData emits. Card taps return through onCardClick, which enforces the pick limit. Shuffle
 * shows a tap-blocking Lottie overlay; when it ends, the overlay fades, the status bar fades back
 * and the selection is cleared.
 */
package com.jalnelia.picka.ui.feature.tarot.card

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import animation.AnimationListenerAdapter
import android.animation.AnimatorListenerAdapter
import com.jalnelia.picka.R
import com.jalnelia.picka.component.tarot.card.TarotCardSelectionView
import com.jalnelia.picka.ui.feature.tarot.play.TarotPlayActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityTarotCardSelectionBinding
import tarot4.TarotCardSelection
import app.util.AppUtils

@AndroidEntryPoint
class TarotCardSelectionActivity : Hilt_TarotCardSelectionActivity() {
    private val binding by lazy { ActivityTarotCardSelectionBinding.inflate(layoutInflater, null, false) }
    /**
     * Lazy, so the ViewModel and its width calculation are first built in observeUiModel, after
     * setContentView. ViewModelProvider returns the existing instance after a configuration
     * change, so the factory only takes effect the first time.
     */
    private val viewModel by lazy { createViewModel() }
    private val cardCountToSelect by lazy { readCardCountToSelect() }

    /**
     * A null uiModel ignores the tap. Deselection is checked before the limit, so a picked card
     * can still be released once the limit is reached. For example, with a limit of 3 and picks
     * [1, 4, 9], tapping 4 removes it while tapping 7 shows the toast.
     */
    private val onCardClick: (Int) -> Unit = { cardId ->
        val currentState = viewModel.uiModel.value

        if (currentState != null) {
            when {
                currentState.selectedCardIndexList.contains(cardId) -> {
                    // 이미 선택된 카드를 다시 클릭 -> 선택 해제
                    viewModel.toggleCardSelection(cardId)
                }
                currentState.selectedCardIndexList.size >= currentState.cardCountToSelect -> {
                    // 최대 선택 개수 초과 -> 토스트 메시지 표시
                    AppUtils.showAppToast(R.string.tarot_card_selection_toast_limit_exceeded)
                }
                else -> {
                    // 새로운 카드 선택
                    viewModel.toggleCardSelection(cardId)
                }
            }
        }
    }

    /**
     * Closes this screen before opening the play screen, passing on the same count this screen was
     * launched with.
     */
    private val onPlayClick: () -> Unit = {
        finish()
        startActivity(TarotPlayActivity.createCardSelectedIntent(this, true, cardCountToSelect))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        observeUiModel()
    }

    private fun initViews() {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener(::onCloseClicked)
        binding.btnCardShuffle.setOnClickListener(::onShuffleClicked)
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onShuffleClicked(view: View) {
        startShuffleAnimation()
    }

    /**
     * Splits the screen width in dp into six columns, after 16dp padding on each side and five 4dp
     * gaps. For example, 1080px at density 3 is 360dp, so each card gets (360 - 32 - 20) / 6 ≈
     * 51.3dp.
     */
    private fun calculateCardWidth(): Float {
        val displayMetrics = resources.displayMetrics
        val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
        val sidePadding = 16 * 2
        val gutterSpacing = 4 * 5

        return (screenWidthDp - sidePadding - gutterSpacing) / 6
    }

    private fun readCardCountToSelect(): Int {
        // Falls back to 1 when the launching Intent carries no count extra.
        return intent.getIntExtra(EXTRA_CARD_COUNT_TO_SELECT, 1)
    }

    /**
     * The immediate set is overwritten by the animator's first frame, which runs from the dimmed
     * colour applied by setStatusBarDimmed to transparent over 300ms.
     */
    private fun animateStatusBarToTransparent() {
        // 상태 바를 투명하게 설정
        window.statusBarColor = Color.TRANSPARENT

        // 색상 애니메이션 후 투명하게 만들기
        ValueAnimator
            .ofArgb(ContextCompat.getColor(this, R.color.bg_dimmed_black), Color.TRANSPARENT)
            .apply {
                duration = 300
                interpolator = AnimationUtils.loadInterpolator(
                    this@TarotCardSelectionActivity,
                    android.R.anim.decelerate_interpolator
                )
                addUpdateListener {
                    window.statusBarColor = it.animatedValue as Int
                }
                start()
            }
    }

    /**
     * The selection is reset only when the fade ends, so the cleared cards appear once the overlay
     * is gone.
     */
    private fun fadeOutLayout(lottieLayout: View) {
        AnimationUtils.loadAnimation(this, R.anim.fade_out).apply {
            startOffset = 0
            duration = 300
            setAnimationListener(
                object : AnimationListenerAdapter() {
                    override fun onAnimationEnd(animation: Animation) {
                        lottieLayout.visibility = View.GONE
                        viewModel.resetSelection()
                    }
                },
            )
            lottieLayout.startAnimation(this)
        }
    }

    /**
     * Runs on every LiveData emission. Each call replaces the Compose content with a view built
     * from the latest model, wiring taps to onCardClick and completion to onPlayClick.
     */
    private fun handleCardSelectionUiModel(uiModel: TarotCardSelection) {
        binding.composeViewCardSelection.setContent {
            TarotCardSelectionView(
                tarotCardSelectionUiModel = uiModel,
                onCardSelected = onCardClick,
                onComplete = onPlayClick
            )
        }
    }

    private fun setStatusBarDimmed() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.bg_dimmed_black)
    }

    private fun startShuffleAnimation() {
        setStatusBarDimmed()
        binding.layoutLottieCardShuffle.apply {
            visibility = View.VISIBLE
            // The overlay consumes its own clicks with a no-op, so taps don't reach the cards
            // beneath while it is visible.
            setOnClickListener(::ignoreClick)
        }
        binding.lottieCardShuffle.apply {
            playAnimation()
            // When the shuffle ends, the overlay fades out, the status bar returns to transparent
            // and a toast is shown. The last shuffle's listener is dropped first, so this runs once.
            removeAllAnimatorListeners()
            addAnimatorListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        fadeOutLayout(binding.layoutLottieCardShuffle)
                        animateStatusBarToTransparent()
                        AppUtils.showAppToast(R.string.tarot_card_selection_toast_shuffle_completed)
                    }
                },
            )
        }
    }

    private fun ignoreClick(view: View) {
        // noop
    }

    /**
     * The factory takes the count first and the width second, and passes them to the ViewModel in
     * the constructor's order.
     */
    private fun createViewModel(): TarotCardSelectionViewModel {
        val cardWidth = calculateCardWidth()
        val cardCount = cardCountToSelect
        val viewModelFactory = TarotCardSelectionViewModel.ViewModelFactory(cardCount, cardWidth)
        return ViewModelProvider(this, viewModelFactory)[TarotCardSelectionViewModel::class.java]
    }

    private fun observeUiModel() {
        viewModel.uiModel.observe(this, ::handleCardSelectionUiModel)
    }

    companion object {
        private const val EXTRA_CARD_COUNT_TO_SELECT = "EXTRA_CARD_COUNT_TO_SELECT"

        fun createIntent(
            context: Context,
            cardCountToSelect: Int,
        ): Intent =
            Intent(context, TarotCardSelectionActivity::class.java).apply {
                putExtra(EXTRA_CARD_COUNT_TO_SELECT, cardCountToSelect)
            }
    }
}
