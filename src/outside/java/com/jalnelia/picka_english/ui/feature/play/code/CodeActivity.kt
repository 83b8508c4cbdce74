/*
 * Runs a code-unlock flow made of stacked fragments in one container. When a new code event
 * arrives, it picks the first screen: the initial screen if a before-image exists, otherwise the
 * result screen. submitCode either sends the code and completes at once, or pushes an input screen
 * when an after-image exists. completeCode opens the play activity for the code's room and closes
 * this one. Back is ignored on the input screen and closes the activity once the back stack is
 * down to one entry.
 */
package com.jalnelia.picka_english.ui.feature.play.code

import android.os.Bundle
import androidx.activity.viewModels
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.protocol.model.CodeInfo
import com.jalnelia.picka_english.sys.AnalyticsLogger
import ac.ImageFragment
import hd.FragmentAnimation
import id.AppUtils
import app.binding2.ActivityCodeBinding
import kd.ConsumableEventObserver
import nc.CodeInitialFragment
import nc.CodeInputFragment
import nc.CodeResultFragment
import nc.CodeViewModel
import app.protocol.request.DataHolder
import app.protocol.request.RequestSender
import app.play.PlayControl
import app.ui.base.AppBaseActivity

class CodeActivity : AppBaseActivity() {
    /**
     * The binding is inflated on first access, which is setContentView in onCreate, so nothing may
     * read it earlier.
     */
    private val binding by lazy {
        ActivityCodeBinding.inflate(layoutInflater, null, false)
    }

    private val viewModel by viewModels<CodeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        observeViewModel()
    }

    private fun showInitialFragment() {
        addFragmentWithAnimation(
            R.id.layout_fragment,
            CodeInitialFragment(),
            FragmentAnimation(
                R.anim.fragment_slide_in_fade_in,
                R.anim.fragment_fade_out,
                R.anim.fragment_fade_in,
                R.anim.fragment_slide_out
            )
        )
    }

    private fun observeViewModel() {
        viewModel.codeData.observe(this, ConsumableEventObserver {
            // A null or empty beforeImage skips the initial screen and goes straight to the result
            // screen.
            if (it.beforeImage.isNullOrEmpty()) {
                showResultFragment()
            } else {
                showInitialFragment()
            }
        })
        viewModel.userAsset.observe(this) {
            val message = getString(R.string.archive_toast_get_asset)
            AppUtils.showToast(message)
        }
    }

    fun submitCode(type: String) {
        AnalyticsLogger.logPlayCodeUnlock(PlayControl.scenarioId, PlayControl.stageId)
        // If codeData holds no event yet, afterImage is null and the direct-send branch runs.
        val afterImage = viewModel.codeData.value?.peekContent()?.afterImage
        if (afterImage.isNullOrEmpty()) {
            // completeCode is called right after the send, without waiting for any reply to it.
            RequestSender.sendOkCode(PlayControl.scenarioId, type)
            completeCode()
        } else {
            addFragmentWithAnimation(
                R.id.layout_fragment, CodeInputFragment.newInstance(type),
                FragmentAnimation(
                    R.anim.fragment_slide_in,
                    R.anim.fragment_fade_out,
                    R.anim.fragment_fade_in,
                    R.anim.fragment_slide_out
                )
            )
        }
    }

    fun showResultFragment() {
        addFragmentWithAnimation(
            R.id.layout_fragment,
            CodeResultFragment(),
            FragmentAnimation(
                R.anim.fragment_slide_in_fade_in,
                R.anim.fragment_fade_out,
                R.anim.fragment_fade_in,
                R.anim.fragment_slide_out
            )
        )
    }

    fun showImageFragment(imageUrl: String) {
        addFragmentWithAnimation(
            R.id.layout_fragment,
            ImageFragment.newInstance(imageUrl),
            FragmentAnimation(
                R.anim.fragment_slide_in_fade_in,
                R.anim.fragment_fade_out,
                R.anim.fragment_fade_in,
                R.anim.fragment_slide_out
            )
        )
    }

    fun completeCode() {
        // If codeData holds no event, nothing runs and the activity stays open.
        viewModel.codeData.value?.peekContent()?.let {
            DataHolder.codeInfo.b(CodeInfo())
            // A null room list or a null lookup result becomes an empty title or image URL.
            val roomTitle = PlayControl.roomList?.getRoomTitle(it.roomId).orEmpty()
            val roomImage = PlayControl.roomList?.getRoomImageUrl(it.roomId).orEmpty()

            startPlayActivity(
                it.scenarioId,
                it.roomId,
                roomTitle,
                roomImage,
                isStage = false
            )
            finish()
            // This call comes after finish so that the custom animation applies to this activity
            // closing.
            overridePendingTransition(R.anim.fragment_fade_in, R.anim.fragment_slide_out_fade_out)
        }
    }

    override fun onBackPressed() {
        // Back is ignored while the code input screen is shown
        val fragment = supportFragmentManager.findFragmentById(R.id.layout_fragment)
        if (fragment is CodeInputFragment) {
            return
        }

        // With two entries, back pops the top fragment. With one or zero, the activity finishes
        // instead of leaving the container empty.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            finish()
        }
    }
}
