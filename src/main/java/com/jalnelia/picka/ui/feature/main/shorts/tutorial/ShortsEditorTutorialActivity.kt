/*
 * Shows a chat-style tutorial for the shorts editor, with a script chosen by a guide type from the
 * launching intent, and then forwards to either the scenario list or the prompt screen. The
 * activity only renders state: its view model keeps the shown messages, the current reply options
 * and an end flag in a SavedStateHandle, and the activity observes those three LiveData streams.
 * Both adapters are given the view model itself. The activity slides the option list and the next
 * button in or out as those values change. The list observers are registered in initViews before
 * observeViewModel calls ensureFirstMessage.
 */
package com.jalnelia.picka.ui.feature.main.shorts.tutorial

import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import com.jalnelia.picka.R
import com.jalnelia.picka.model.shorts.ShortsTutorialMessage
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.feature.main.shorts.prompt.ShortsPromptActivity
import com.jalnelia.picka.ui.feature.main.shorts.scenario.ShortsEditorScenarioListActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityShortsEditorTutorialBinding
import app.theme2.setEdgeToEdge
import joyguide.ShortsEditorJoyGuideType
import shorts.tutorial.TutorialMessageAdapter
import app.shorts.tutorial.TutorialAdapter

/**
 * 숏츠 에디터의 온보딩/튜토리얼 채팅 화면.
 *
 * */
@AndroidEntryPoint
class ShortsEditorTutorialActivity : Hilt_ShortsEditorTutorialActivity() {
    private val binding by lazy { ActivityShortsEditorTutorialBinding.inflate(layoutInflater, null, false) }
    /**
     * The factory reads joyGuideType lazily, so the intent extra is parsed on first view model
     * access, which happens when setupMessageList builds its adapter.
     */
    private val factory by lazy { ShortsEditorTutorialViewModelFactory(joyGuideType) }
    private val viewModel by lazy {
        ViewModelProvider(this, factory).get(ShortsEditorTutorialViewModel::class.java)
    }

    /** 액티비티 실행 intent에서 joyGuideType 파라미터 읽어오기 */
    private val joyGuideType by lazy {
        val joyGuideTypeAsString = intent.getStringExtra("extra_shorts_editor_joy_guide_type")

        // The extra must be the exact, case-sensitive name of a ShortsEditorJoyGuideType constant,
        // because valueOf matches names exactly.
        ShortsEditorJoyGuideType.valueOf(joyGuideTypeAsString ?: "")
    }

    /**
     * -1 is passed on to the prompt screen when the intent carries no scenario id.
     */
    private val scenarioId by lazy { intent.getIntExtra("extra_shorts_scenario_id", -1) }
    private val castKeyList by lazy { intent.getStringArrayListExtra("extra_shorts_cast_key_list") ?: arrayListOf() }
    private val mainActor by lazy { intent.getStringExtra("extra_shorts_main_actor_key") ?: "" }

    private var messageAdapter: TutorialMessageAdapter? = null
    private var optionAdapter: TutorialAdapter? = null

    /**
     * One duration is shared by the option-list slide and the next-button slide.
     */
    private val ANIMATION_DURATION = 500L
    private val interpolator = AccelerateDecelerateInterpolator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setEdgeToEdge(binding.root)
        PickaActivity.applyNavBarPadding(binding.root)
        initViews()
        observeViewModel()
    }

    /** 초기 View 설정 */
    private fun initViews() {
        setupCloseButton()
        setupMessageList()
        setupOptionList()
        setupNextButton()
    }

    /** 액티비티 종료 버튼 설정 */
    private fun setupCloseButton() {
        binding.btnBack.setOnClickListener { finish() }
    }

    /** 튜토리얼 진행 버튼 설정 */
    private fun setupNextButton() {
        binding.btnNext.apply {
            text = when (joyGuideType) {
                ShortsEditorJoyGuideType.WELCOME_SHORTS -> {
                    getString(R.string.shorts_story_editor_tutorial_go_to_next_welcome)
                }

                ShortsEditorJoyGuideType.HOW_TO_GEN_AI_ON_SHORTS -> {
                    getString(R.string.shorts_story_editor_tutorial_go_to_next_how_to_use_gen_ai)
                }
            }

            setOnClickListener {
                // This records completion in UserTutorialStatus before navigating, choosing the
                // flag that matches the guide type.
                viewModel.markTutorialSeen(joyGuideType)
                startActivity(
                    when (joyGuideType) {
                        ShortsEditorJoyGuideType.WELCOME_SHORTS -> {
                            AnalyticsLogger.logEndOnboardingGuideShorts()
                            ShortsEditorScenarioListActivity.createIntent(this@ShortsEditorTutorialActivity)
                        }

                        ShortsEditorJoyGuideType.HOW_TO_GEN_AI_ON_SHORTS -> {
                            AnalyticsLogger.logEndPromptGuideShorts()
                            ShortsPromptActivity.createIntent(
                                this@ShortsEditorTutorialActivity,
                                scenarioId,
                                mainActor,
                                castKeyList,
                            )
                        }
                    },
                )
                // Finishing here removes the tutorial from the back stack, so Back from the next
                // screen does not reopen it.
                finish()
            }
        }
    }

    /** 채팅 메시지 리스트 설정 */
    private fun setupMessageList() {
        messageAdapter = TutorialMessageAdapter(viewModel)
        binding.recyclerViewShortsTutorialMessages.adapter = messageAdapter

        // This LiveData is backed by the SavedStateHandle, so the shown messages survive process
        // recreation and are re-delivered to this observer.
        viewModel.getMessageList().observe(this, ::handleCurrentMessageList)
    }

    /** 메시지 리스트 반영, 첫 메시지일 때 튜토리얼 시작 로그 */
    private fun handleCurrentMessageList(messageList: List<ShortsTutorialMessage>) {
        // Scrolling runs in the commit callback, after the diff is applied, so the last index
        // matches the new list.
        messageAdapter?.submitList(messageList) {
            scrollToLatestMessage()
        }
        // A size of one means only the seeded first message is shown, which is treated as the
        // tutorial's start.
        if (messageList.size == 1) {
            when (joyGuideType) {
                ShortsEditorJoyGuideType.WELCOME_SHORTS -> AnalyticsLogger.logStartOnboardingGuideShorts()
                ShortsEditorJoyGuideType.HOW_TO_GEN_AI_ON_SHORTS -> AnalyticsLogger.logStartPromptGuideShorts()
            }
        }
    }

    /** 선택지 애니메이션 리스트 설정 */
    private fun setupOptionList() {
        optionAdapter = TutorialAdapter(viewModel)
        // 추천되는 선택지 리스트 설정
        binding.recyclerViewShortsTutorialOptions.adapter = optionAdapter
        viewModel.getOptionList().observe(this, ::handleCurrentOptionList)
    }

    /** 선택지 리스트 반영, 나타나거나 사라질 때는 슬라이드 애니메이션 적용 */
    private fun handleCurrentOptionList(optionList: List<String>) {
        val moveY = binding.recyclerViewShortsTutorialOptions.height.toFloat()
        // Appear case: new options arrive while the list is empty. The list is hidden and shifted
        // down by its own height, then slides up to zero.
        if (optionList.isNotEmpty() &&
            optionAdapter?.itemCount == 0
        ) {
            binding.recyclerViewShortsTutorialOptions.visibility = View.INVISIBLE
            binding.recyclerViewShortsTutorialOptions.translationY = moveY
            binding.recyclerViewShortsTutorialOptions.animate()
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(interpolator)
                .translationY(0f)
                .withStartAction {
                    binding.recyclerViewShortsTutorialOptions.visibility = View.VISIBLE
                    // Items are submitted in the start action, so they become visible only as the
                    // slide begins.
                    optionAdapter?.submitList(optionList)
                }
                .start()
        } else if (optionList.isEmpty() &&
            optionAdapter?.itemCount ?: -1 > 0
        ) {
            binding.recyclerViewShortsTutorialOptions.animate()
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(interpolator)
                .translationY(moveY)
                .withEndAction {
                    // The empty list is submitted only after the slide-out ends, so the old
                    // options stay visible while they move away.
                    optionAdapter?.submitList(optionList)
                }
                .start()
        } else {
            // Remaining cases, such as replacing one non-empty list with another, or empty with
            // empty, update without animation.
            optionAdapter?.submitList(optionList)
        }
    }

    /** 최신 메시지로 스크롤 */
    private fun scrollToLatestMessage() {
        // Returns early when the adapter is not yet created.
        val messageCount = messageAdapter?.currentList?.size ?: return
        val lastIndex = messageCount - 1
        if (lastIndex < 0) return
        binding.recyclerViewShortsTutorialMessages.smoothScrollToPosition(lastIndex)
    }

    /** 튜토리얼이 끝나면 다음 버튼 노출, 아니면 숨김 */
    private fun observeHasTutorialEnd(hasEnd: Boolean) {
        val moveY = binding.btnNext.layoutParams.height.toFloat()
        // Animation runs only on the change from GONE, so repeated true emissions, for example
        // after re-observing, do not replay the slide.
        if (hasEnd && binding.btnNext.visibility == View.GONE) {
            binding.btnNext.visibility = View.INVISIBLE
            binding.btnNext.translationY = moveY
            binding.btnNext.animate()
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(interpolator)
                .translationY(0f)
                .withStartAction {
                    binding.btnNext.visibility = View.VISIBLE
                }
                .withEndAction {
                    // Scrolls again once the button has finished sliding in.
                    scrollToLatestMessage()
                }
        } else if (!hasEnd && binding.btnNext.visibility != View.GONE) {
            binding.btnNext.visibility = View.GONE
        }
    }

    /**
     * Observes the end flag, then seeds the first message. ensureFirstMessage adds it only when
     * the restored message list is empty, so a recreated screen keeps its progress.
     */
    private fun observeViewModel() {
        viewModel.apply {
            // 채팅 종료 관찰
            getHasTutorialEnd().observe(this@ShortsEditorTutorialActivity, ::observeHasTutorialEnd)

            // 첫번째 메시지 출력
            ensureFirstMessage()
        }
    }

    companion object
}
