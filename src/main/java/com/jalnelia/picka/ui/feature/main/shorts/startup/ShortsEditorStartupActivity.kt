/*
 * Collects a creator nickname, submits it and reacts to the outcome. The start button is enabled
 * only while the input is non-blank and at least two characters long. A tap passes the raw text to
 * StartupViewModel. The activity then waits on two LiveData streams: a creator-info update opens
 * the tutorial and closes this screen, and a failure reason shows an error message. The binding
 * must be inflated and set as content before any view setup or observation runs.
 */
package com.jalnelia.picka.ui.feature.main.shorts.startup

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import analytics.AnalyticsLogger
import analytics.AppLinksManager
import app.binding.ActivityShortsEditorStartupBinding
import com.jalnelia.picka.R
import app.shorts.model.ShortsCreatorInfo
import com.jalnelia.picka.model.shorts.statup.FailUpdateCreatorInfoReason
import com.jalnelia.picka.ui.base.PickaActivity
import com.jalnelia.picka.ui.feature.main.shorts.tutorial.ShortsEditorTutorialActivity
import dagger.hilt.android.AndroidEntryPoint
import app.image.MessageDialogFactory
import textwatcher.TextWatcherAdapter
import app.util.AppUtils

@AndroidEntryPoint
class ShortsEditorStartupActivity : Hilt_ShortsEditorStartupActivity() {
    /**
     * Inflated lazily on first access, which happens in onCreate through setContentView, so every
     * later binding use sees the same view tree.
     */
    private val binding by lazy { createBinding() }
    private val viewModel: StartupViewModel by viewModels()
    private val nicknameWatcher by lazy { createNicknameWatcher() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setupViews, which attaches listeners and spans to the inflated views.
        setContentView(binding.root)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        setupBackButton()
        addNicknameWatcher()
        setupTermsText()
        setupSubmitButton()
        PickaActivity.applyNavBarPadding(binding.root)
    }

    private fun setupBackButton() {
        binding.btnBack.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(v: View) {
        finish()
    }

    private fun setupSubmitButton() {
        binding.btnStart.setOnClickListener(::onSubmitClicked)
    }

    /**
     * The text is sent as typed, untrimmed. The result is not returned here; it arrives later
     * through the creatorInfo or updateFailReason observers.
     */
    private fun onSubmitClicked(v: View) {
        viewModel.updateNickname(binding.editInput.text.toString())
    }

    private fun addNicknameWatcher() {
        binding.editInput.addTextChangedListener(nicknameWatcher)
    }

    private fun setupTermsText() {
        binding.textTerms.apply {
            // Without LinkMovementMethod, the ClickableSpan below would draw but never receive
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
            val termsText = getString(R.string.shorts_startup_terms)
            val displayText = getString(R.string.shorts_startup_terms_linked_text)

            text = MessageDialogFactory.buildLinkedText(
                context = this@ShortsEditorStartupActivity,
                text = termsText,
                displayText = displayText,
                linkClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        AppUtils.openLink(
                            this@ShortsEditorStartupActivity,
                            AppLinksManager.getShortsTermsLink()
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // super runs first so the default link styling is applied, and then colour
                        // and underline are overridden.
                        super.updateDrawState(ds)
                        ds.apply {
                            color = ContextCompat.getColor(context, R.color.coral200)
                            isUnderlineText = true
                        }
                    }
                }
            )
        }
    }

    private fun createBinding(): ActivityShortsEditorStartupBinding {
        return ActivityShortsEditorStartupBinding.inflate(layoutInflater, null, false)
    }

    /**
     * The greyed text and tint are set by hand alongside isEnabled; enableSubmitButton sets the
     * matching colours in reverse.
     */
    private fun disableSubmitButton() {
        binding.btnStart.apply {
            isEnabled = false
            setTextColor(ContextCompat.getColor(context, R.color.grey450))
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.button_disabled)
            )
        }
    }

    private fun enableSubmitButton() {
        binding.btnStart.apply {
            isEnabled = true
            setTextColor(ContextCompat.getColor(context, R.color.text_primary_alt_white))
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.coral200)
            )
        }
    }

    private fun handleFailUpdateReason(reason: FailUpdateCreatorInfoReason) {
        // The when is exhaustive over the enum, so a new reason must be added here.
        // NOT_ALLOWED_WORD and UNKNOWN deliberately share one message.
        val msg = when (reason) {
            FailUpdateCreatorInfoReason.ALREADY_EXIST_NICKNAME -> getString(R.string.shorts_startup_error_already_exist_nickname)
            FailUpdateCreatorInfoReason.TOO_SHORT -> getString(R.string.shorts_startup_error_too_short)
            FailUpdateCreatorInfoReason.TOO_LONG -> getString(R.string.shorts_startup_error_too_long)
            FailUpdateCreatorInfoReason.NOT_ALLOWED_CHARACTER -> getString(R.string.shorts_startup_error_not_allowed_character)
            FailUpdateCreatorInfoReason.NOT_ALLOWED_WORD -> getString(R.string.shorts_startup_error_not_allowed_word_and_unknown)
            FailUpdateCreatorInfoReason.UNKNOWN -> getString(R.string.shorts_startup_error_not_allowed_word_and_unknown)
        }
        binding.textError.apply {
            text = msg
            // The error stays visible until the field is emptied; editing to a different nickname
            // does not hide it.
            isVisible = true
        }
    }

    private fun handleShortsCreatorInfo(creatorInfo: ShortsCreatorInfo) {
        val intent = Intent(this, ShortsEditorTutorialActivity::class.java)
        intent.putExtra("extra_shorts_editor_joy_guide_type", "WELCOME_SHORTS")
        // Starts the tutorial with a fixed WELCOME_SHORTS guide type, logs the submission, then
        // finishes so Back does not return to this screen.
        startActivity(intent)
        AnalyticsLogger.logSubmitNicknameShorts()
        finish()
    }

    private fun onNicknameChanged(nickname: String) {
        binding.apply {
            btnStart.run {
                // Only a fully empty field hides the error, and isInvisible keeps its layout space
                // so the form does not shift.
                if (nickname.isEmpty()) {
                    textError.isInvisible = true
                }
                // Length counts whitespace. For example, "  " is blank and stays disabled, "a" is
                // too short, and "ab" or " a" (length 2, not blank) enable the button.
                if (nickname.isBlank()) {
                    disableSubmitButton()
                } else if (nickname.length >= 2) {
                    enableSubmitButton()
                } else {
                    disableSubmitButton()
                }
            }
        }
    }

    private fun observeViewModel() {
        // Both streams are lifecycle-bound, so results are delivered only while the activity is at
        // least started.
        viewModel.creatorInfo.observe(this, ::handleShortsCreatorInfo)
        viewModel.updateFailReason.observe(this, ::handleFailUpdateReason)
    }

    private fun createNicknameWatcher(): TextWatcherAdapter {
        return object : TextWatcherAdapter {
            /**
             * Fires on every edit, including programmatic ones, so the button state tracks the
             * current text immediately.
             */
            override fun onTextChanged(new: CharSequence?, start: Int, before: Int, count: Int) {
                onNicknameChanged(new.toString())
            }
        }
    }
}
