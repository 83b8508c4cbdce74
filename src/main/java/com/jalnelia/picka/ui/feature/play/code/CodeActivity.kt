/*
 * Hosts the code flow of a play scene: it picks a fragment from the view model's result and later
 * sends the user back to the play screen. When a result arrives, a non-empty before image leads to
 * CodeBeforeFragment and anything else leads to PlayCodeFragment. Tapping the before fragment also
 * moves on to PlayCodeFragment. onTypeSelected either stacks CodeAfterFragment when an after image
 * exists or sends the code at once, and both paths end in finishToNext. The fragments share this
 * activity's PlayCodeViewModel and read its current result when their view is created.
 */
package com.jalnelia.picka.ui.feature.play.code

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import analytics.AnalyticsLogger
import app.ui.animation.Animation
import app.asset.UserAsset
import state.ChatStateHolder
import codeinfo.CodeInfo
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.image.ImageFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityCodeBinding
import app.navigation.Navigator
import event.EventObserver
import outbound.RequestSender
import app.play.PlayControl
import app.util.AppUtils

@AndroidEntryPoint
class CodeActivity : Hilt_CodeActivity() {
    private val binding by lazy { ActivityCodeBinding.inflate(layoutInflater, null, false) }
    private val viewModel: PlayCodeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Each delivered result decides the first fragment; the wrapped event is handed to
        // handleContent through EventObserver.
        viewModel.resultLiveData.observe(this, EventObserver { handleContent(it) })

        // The emitted asset is not read here; every emission shows the same fixed toast text.
        viewModel.flagData.observe(this) {
            showAssetToast(it)
        }
    }

    private fun handleContent(data: CodeInfo.CodeData) {
        // A null or empty before image both count as missing, so either one goes to the fallback
        // fragment.
        if (!data.beforeImage.isNullOrEmpty()) {
            showBeforeFragment()
        } else {
            showFallbackFragment()
        }
    }

    private fun showAssetToast(asset: UserAsset) {
        AppUtils.makeToast(this, getString(R.string.archive_toast_get_asset))
    }

    private fun showBeforeFragment() {
        addFragmentWithAnimation(
            R.id.layout_fragment,
            CodeBeforeFragment(),
            Animation(
                com.jalnelia.picka.R.anim.fragment_slide_in_fade_in,
                com.jalnelia.picka.R.anim.fragment_fade_out,
                com.jalnelia.picka.R.anim.fragment_fade_in,
                com.jalnelia.picka.R.anim.fragment_slide_out
            )
        )
    }

    fun showImageFragment(imageUrl: String) {
        addFragmentWithAnimation(
            R.id.layout_fragment,
            ImageFragment.newInstance(imageUrl),
            Animation(
                com.jalnelia.picka.R.anim.fragment_slide_in_fade_in,
                com.jalnelia.picka.R.anim.fragment_fade_out,
                com.jalnelia.picka.R.anim.fragment_fade_in,
                com.jalnelia.picka.R.anim.fragment_slide_out
            )
        )
    }

    fun finishToNext() {
        // Uses peek on the current result, so with no result yet this does nothing and the
        // activity stays open.
        val data = viewModel.resultLiveData.value?.peek() ?: return
        // Resets the shared code state to an empty CodeInfo before leaving, so the play screen no
        // longer sees this code.
        ChatStateHolder.codeInfo.onNext(CodeInfo())

        // If roomManager is null, both message and room name become empty strings rather than
        // null.
        val message = PlayControl.roomManager?.getRoomLastMessage(data.roomId).orEmpty()
        val roomName = PlayControl.roomManager?.getRoomName(data.roomId).orEmpty()
        with(Navigator) { openPlay(data.scenarioId, data.roomId, message, roomName, false) }
        finish()
        // From API 34 the close transition is set with overrideActivityTransition; older versions
        // use overridePendingTransition after finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                com.jalnelia.picka.R.anim.fragment_fade_in,
                com.jalnelia.picka.R.anim.fragment_fade_out
            )
        } else {
            overridePendingTransition(
                com.jalnelia.picka.R.anim.fragment_fade_in,
                com.jalnelia.picka.R.anim.fragment_slide_out_fade_out
            )
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.layout_fragment)
        when {
            // Back on the after screen acts like confirming, so it sends the code and moves on
            // instead of popping the fragment.
            fragment is CodeAfterFragment -> fragment.onConfirm()
            // With one back stack entry or fewer, popping would leave an empty container, so the
            // activity closes instead.
            supportFragmentManager.backStackEntryCount <= 1 -> finish()
            else -> super.onBackPressed()
        }
    }

    fun onTypeSelected(type: String) {
        AnalyticsLogger.logPlayCodeUnlock(PlayControl.scenarioId, PlayControl.stageId)
        // The after image decides the path: with one, sending waits for the user to confirm in
        // CodeAfterFragment; without one, the code is sent here.
        val afterImage = viewModel.resultLiveData.value?.peek()?.afterImage
        if (!afterImage.isNullOrEmpty()) {
            addFragmentWithAnimation(
                R.id.layout_fragment,
                CodeAfterFragment.create(type),
                Animation(
                    com.jalnelia.picka.R.anim.fragment_slide_in,
                    com.jalnelia.picka.R.anim.fragment_fade_out,
                    com.jalnelia.picka.R.anim.fragment_fade_in,
                    com.jalnelia.picka.R.anim.fragment_slide_out
                )
            )
        } else {
            // Sends the selected type and then leaves at once, because there is no after image to
            // show.
            RequestSender.sendOkCode(PlayControl.scenarioId, type)
            finishToNext()
        }
    }

    fun showFallbackFragment() {
        addFragmentWithAnimation(
            R.id.layout_fragment,
            PlayCodeFragment(),
            Animation(
                com.jalnelia.picka.R.anim.fragment_slide_in_fade_in,
                com.jalnelia.picka.R.anim.fragment_fade_out,
                com.jalnelia.picka.R.anim.fragment_fade_in,
                com.jalnelia.picka.R.anim.fragment_slide_out
            )
        )
    }

}
