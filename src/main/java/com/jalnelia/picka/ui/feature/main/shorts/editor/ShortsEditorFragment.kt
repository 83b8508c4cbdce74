/*
 * Lets the user edit a shorts story's description, publish flag and background colour, then create
 * or update it through ShortsInfoViewModel. The arguments bundle carries the story, the edit mode
 * and a prompt flag, and the view model is built lazily from them. bindViews wires the widgets and
 * listeners, and observeViewModel sends view model results to handlers. A successful create opens
 * the shorts feed, a successful update closes the parent dialog, and failures show a toast.
 * Arguments must be set, as newInstance does, before the view model is first used, because its
 * factory unwraps the story with !!.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.ShortsInfoEditorBinding
import app.shorts.model.ShortsStoryInfo
import tarot.wordcheck.WordCheckResult
import animation.AnimationListenerAdapter
import app.ui.sheet.ColorPickerBottomSheet
import analytics.AnalyticsLogger
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.base.PickaActivity
import `in`.ShortsDialogFactory
import dialog.state.EditMode
import offerwall.BindingFragment
import textwatcher.TextWatcherAdapter

class ShortsEditorFragment : BindingFragment<ShortsInfoEditorBinding>() {

    /**
     * Set in onAttach and removed in onDetach. The close button calls it too, so the system back
     * press and the close button behave the same way.
     */
    private lateinit var callback: OnBackPressedCallback
    private val viewModelFactory by lazy { createViewModelFactory() }
    /**
     * Built on first access, which happens in bindViews. That access reads the arguments and
     * defaultColorCode through the factory.
     */
    private val viewModel by lazy { createViewModel() }
    private val textWatcher by lazy { createTextWatcher() }
    private val keywordAdapter by lazy { createKeywordAdapter() }
    /**
     * Hex string of shorts_grey. If there is no context at first access, it is the hex of 0
     * instead.
     */
    private val defaultColorCode by lazy { loadDefaultColorCode() }
    private val infoAdapter by lazy { createInfoAdapter() }
    /**
     * Read once from arguments and used only in the upload analytics event.
     */
    private val hasPromptUsed by lazy { readHasPromptUsed() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enabled from the start, so it takes over the system back press for as long as the
        // fragment is attached.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (parentFragment as? ShortsInfoDialogFragment)?.let {
                    it.dismissAllowingStateLoss()
                    return
                }
                playExitAnimation()
            }
        }
        // Registered with this fragment as lifecycle owner, so the dispatcher only calls it while
        // the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShortsInfoEditorBinding.inflate(inflater, container, false)
        AnalyticsLogger.logInfoEditorShorts()
        return binding.root
    }

    override fun onDetach() {
        callback.remove()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        observeViewModel()
    }

    fun bindViews() {
        binding.closeButton.setOnClickListener(createBackClickListener())
        binding.publishButton.setOnClickListener(createPublishClickListener())
        // A missing edit-type argument falls back to CREATE, which gives the publish label.
        binding.publishButton.text = when (getEditType()) {
            EditMode.CREATE -> getString(R.string.shorts_editor_publish)
            EditMode.EDIT -> getString(R.string.shorts_editor_save)
        }
        binding.previewButton.setOnClickListener(createFeedClickListener())
        binding.previewList.run {
            adapter = infoAdapter
            // Filled once from the view model's current story. A null story or null dialog info
            // shows an empty list.
            infoAdapter.submitList(viewModel.storyInfo().value?.shortsDialogInfo?.shortsMessageList ?: emptyList())
            // The preview list only displays messages, so touches are consumed
            setOnTouchListener { _, _ -> true }
        }
        binding.descriptionEdit.apply {
            // The text is set before the watcher and the length filter are attached. The watcher
            // does not fire for it, and the 50-character filter only limits later input.
            setText(viewModel.storyInfo().value?.description ?: "")
            addTextChangedListener(textWatcher)
            filters = arrayOf(InputFilter.LengthFilter(MAX_DESCRIPTION_COUNT))
        }
        // Initial counter, since the watcher has not run yet. For the text "hello" it shows 5 of
        // 50.
        binding.descriptionCountText.text = getString(
            R.string.shorts_editor_description_character_count,
            binding.descriptionEdit.text.length,
            MAX_DESCRIPTION_COUNT
        )
        binding.keywordList.adapter = keywordAdapter
        binding.backgroundColorButton.setOnClickListener(createBackgroundClickListener())
        binding.warningText.visibility = View.GONE
        bindSwitch()
    }

    private fun bindSwitch() {
        binding.publishedSwitch.run {
            // The checked state comes from the story in the arguments before the listener is
            // attached, so restoring it does not call updatePublish.
            getShortsStoryInfo()?.let { isChecked = it.isPublish }
            setOnCheckedChangeListener(::onSwitchChanged)
        }
    }

    private fun onSwitchChanged(button: CompoundButton, checked: Boolean) {
        viewModel.updatePublish(checked)
    }

    private fun loadDefaultColorCode(): String {
        return AppUtils.toHexColor(
            context?.let { ContextCompat.getColor(it, R.color.shorts_grey) } ?: 0
        )
    }

    fun observeViewModel() {
        // Observers are tied to the view lifecycle, so results that arrive after the view is
        // destroyed are not delivered to stale bindings.
        viewModel.keywordList().observe(viewLifecycleOwner, ::handleKeywordList)
        viewModel.backgroundColorCode().observe(viewLifecycleOwner, ::handleSelectedBackgroundColorCode)
        viewModel.createdStoryInfo().observe(viewLifecycleOwner, ::handleCreatedShortsStoryInfo)
        viewModel.updatedStoryInfo().observe(viewLifecycleOwner, ::handleUpdatedShortsStory)
        viewModel.createFailure().observe(viewLifecycleOwner, ::handleCreateShortsFailure)
        viewModel.failUpdateReason().observe(viewLifecycleOwner, ::handleFailUpdateShortsStoryReason)
    }

    // Slides the screen out to the right, then removes this fragment
    private fun playExitAnimation() {
        // X moves from 0 to 1.0 of the view's own width and Y stays put, so the screen slides
        // right by its full width.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        ).apply {
            duration = 400
            // Keeps the view in its end position until the fragment is removed, so it does not
            // jump back on screen first.
            fillAfter = true
            setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation?) {
                    removeFragment()
                }
            })
        }
        binding.root.startAnimation(animation)
    }

    /**
     * Looks up whatever fragment fills R.id.layout_fragment rather than using this instance.
     * Nothing happens if the activity is gone or that fragment is another type.
     */
    private fun removeFragment() {
        (activity?.supportFragmentManager
            ?.findFragmentById(R.id.layout_fragment) as? ShortsEditorFragment)?.let {
            activity?.supportFragmentManager?.beginTransaction()?.run {
                remove(it)
                commit()
            }
        }
    }

    private fun getEditType(): EditMode {
        // The mode is stored by enum name in createArguments and restored with valueOf. A missing
        // key gives CREATE.
        return arguments?.getString(KEY_SHORTS_INFO_EDIT_TYPE)?.let {
            EditMode.valueOf(it)
        } ?: EditMode.CREATE
    }

    private fun getShortsStoryInfo(): ShortsStoryInfo? {
        // API 33 and above use the typed getSerializable overload. Older versions use the untyped
        // call with a cast.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                KEY_SHORTS_STORY_INFO,
                ShortsStoryInfo::class.java
            )
        } else {
            arguments?.getSerializable(KEY_SHORTS_STORY_INFO) as ShortsStoryInfo
        }
    }

    private fun handleCreateShortsFailure(createShortsFailure: WordCheckResult) {
        val message = if (createShortsFailure is WordCheckResult.NotAllowedWord) {
            // Shows at most two rejected words. For example, [a, b, c] gives a count of 2 and the
            // text "a,b", while an empty list inserts an empty string.
            val count = minOf(2, createShortsFailure.wordList.size)
            getString(
                R.string.shorts_editor_toast_publish_fail_not_allowed_word,
                createShortsFailure.wordList.subList(0, count).joinToString(",")
            )
        } else {
            getString(R.string.shorts_editor_toast_publish_fail)
        }
        AppUtils.showAppToast(message)
    }

    private fun handleCreatedShortsStoryInfo(shortsStoryInfo: ShortsStoryInfo) {
        val scenarioId = shortsStoryInfo.scenarioId
        // The number of messages in the story, or 0 when the dialog info or its list is null.
        val totalCount = shortsStoryInfo.shortsDialogInfo?.shortsMessageList?.size ?: 0
        AnalyticsLogger.logUploadEditorShorts(
            scenarioId = scenarioId,
            totalLength = totalCount,
            shorts_id = shortsStoryInfo.id,
            prompt = hasPromptUsed
        )
        // The feed gets the story id only when the story is published. An unpublished story passes
        // a null id and is still handed over as startStory.
        AppUtils.openShortsFeed(
            requireContext(),
            if (shortsStoryInfo.isPublish) {
                shortsStoryInfo.id
            } else {
                null
            },
            startStory = shortsStoryInfo
        )
    }

    /**
     * The reason is not shown; the same generic failure toast as for create is used.
     */
    private fun handleFailUpdateShortsStoryReason(reason: String) {
        val message = getString(R.string.shorts_editor_toast_publish_fail)
        AppUtils.showAppToast(message)
    }

    private fun handleKeywordList(keywordList: List<String>) {
        keywordAdapter.setKeywords(keywordList)
    }

    private fun handleSelectedBackgroundColorCode(colorCode: String) {
        // Both the colour button tint and the preview background follow the same code. If
        // AppUtils.parseColor returns null, the preview falls back to 0.
        binding.backgroundColorButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorCode))
        binding.previewList.setBackgroundColor(AppUtils.parseColor(colorCode) ?: 0)
    }

    private fun handleUpdatedShortsStory(shortsStoryInfo: ShortsStoryInfo) {
        (parentFragment as? ShortsInfoDialogFragment)?.dismissAllowingStateLoss()
    }

    private fun createBackClickListener(): View.OnClickListener {
        return View.OnClickListener(::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        callback.handleOnBackPressed()
    }

    private fun createBackgroundClickListener(): View.OnClickListener {
        return View.OnClickListener(::onBackgroundClicked)
    }

    private fun onBackgroundClicked(view: View) {
        // The picked colour reaches the UI only through the view model's backgroundColorCode
        // observer, not directly from this sheet.
        val dialog = ColorPickerBottomSheet(requireContext())
        dialog.showTitle(getString(R.string.shorts_editor_background_setting))
        dialog.bindColorButtons { onBackgroundColorPicked(dialog, it) }
        dialog.show()
    }

    private fun onBackgroundColorPicked(dialog: ColorPickerBottomSheet, colorValue: Int) {
        // The picked int is turned into a hex string, the same format as defaultColorCode, before
        // it is stored.
        val colorCode = AppUtils.toHexColor(colorValue)
        viewModel.setBackgroundColor(colorCode)
        dialog.dismiss()
    }

    private fun createFeedClickListener(): View.OnClickListener {
        return View.OnClickListener(::onFeedClicked)
    }

    private fun onFeedClicked(view: View) {
        // Builds a story from the current description. If findStoryByText returns null, no preview
        // dialog opens.
        val storyInfo = viewModel.findStoryByText(binding.descriptionEdit.text.toString()) ?: return
        val dialog = ShortsEditorFeedDialogFragment()
        ShortsEditorFeedDialogFragment.applyStoryInfo(dialog, storyInfo)
        dialog.show(childFragmentManager, "ShortsEditorFeedDialogFragment")
    }

    private fun readHasPromptUsed(): Boolean {
        return arguments?.getBoolean(KEY_HAS_PROMPT_USED) ?: false
    }

    private fun createPublishClickListener(): View.OnClickListener {
        return View.OnClickListener(::onPublishClicked)
    }

    private fun onPublishClicked(view: View) {
        // The description is captured when publish is tapped, so edits made while the confirmation
        // dialog is open are not sent.
        val description = binding.descriptionEdit.text.toString()
        val dialog = ShortsDialogFactory(view.context).createPublishDialog {
            onPublishConfirmed(description, it)
        }
        dialog.show()
    }

    private fun onPublishConfirmed(description: String, view: View) {
        // Only starts the request. The outcome comes back through the created, updated and failure
        // observers.
        when (getEditType()) {
            EditMode.CREATE -> viewModel.createStory(description)
            EditMode.EDIT -> viewModel.updateStory(description)
        }
    }

    private fun createInfoAdapter(): ShortsMessageAdapter {
        return ShortsMessageAdapter(viewModel)
    }

    private fun createViewModelFactory(): ShortsInfoViewModel.ViewModelFactory {
        // Requires the story in the arguments; without it the !! throws when the view model is
        // first accessed.
        return ShortsInfoViewModel.ViewModelFactory(getShortsStoryInfo()!!, defaultColorCode)
    }

    private fun createViewModel(): ShortsInfoViewModel {
        // Scoped to this fragment, so the factory is used only when no view model exists yet for
        // it.
        return ViewModelProvider(this, viewModelFactory)[ShortsInfoViewModel::class.java]
    }

    private fun createKeywordAdapter(): KeywordAdapter {
        return KeywordAdapter()
    }

    private fun createTextWatcher(): CharCountWatcher {
        return CharCountWatcher()
    }

    /**
     * An inner class so it can reach binding. It refreshes the counter after every edit, e.g. 12
     * characters shows 12 of 50.
     */
    private inner class CharCountWatcher : TextWatcherAdapter {
        override fun afterTextChanged(editable: Editable?) {
            binding.descriptionCountText.text = getString(
                R.string.shorts_editor_description_character_count, editable?.length ?: 0, MAX_DESCRIPTION_COUNT
            )
        }
    }

    companion object {
        private const val KEY_SHORTS_INFO_EDIT_TYPE = "extra_shorts_info_edit_type"
        private const val KEY_SHORTS_STORY_INFO = "extra_shorts_story_info"
        private const val KEY_HAS_PROMPT_USED = "extra_has_prompt_used"
        /**
         * Used both by the input length filter and by the counter text.
         */
        private const val MAX_DESCRIPTION_COUNT = 50

        /**
         * Builds the bundle read by getShortsStoryInfo, getEditType and readHasPromptUsed. The
         * edit mode is stored by name for valueOf.
         */
        fun createArguments(
            shortsStoryInfo: ShortsStoryInfo,
            shortsInfoEditType: EditMode,
            hasPromptUsed: Boolean = false
        ): Bundle {
            val args = Bundle()
            args.putSerializable(KEY_SHORTS_STORY_INFO, shortsStoryInfo)
            args.putString(KEY_SHORTS_INFO_EDIT_TYPE, shortsInfoEditType.name)
            args.putBoolean(KEY_HAS_PROMPT_USED, hasPromptUsed)
            return args
        }

        fun newInstance(
            shortsStoryInfo: ShortsStoryInfo,
            shortsInfoEditType: EditMode,
            hasPromptUsed: Boolean
        ): ShortsEditorFragment {
            // Arguments are attached before the fragment is returned, so they exist before the
            // lazy view model is first read.
            return ShortsEditorFragment().apply {
                arguments = createArguments(shortsStoryInfo, shortsInfoEditType, hasPromptUsed)
            }
        }
    }
}
