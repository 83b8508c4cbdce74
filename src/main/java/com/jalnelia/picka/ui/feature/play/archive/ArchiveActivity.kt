/*
 * Shows the scenario's archive as a two-column grid of assets under a full-width header image, and
 * opens a viewer that fits each asset's type when an asset event arrives. Its data comes from
 * PlayControl's session asset list and user asset map. The adapter is given ArchiveViewModel, and
 * each pair posted on its assetEvent becomes an activity launch or a lock toast. onCreate sets the
 * content view before initViews, which builds the list and then scrolls to the asset most recently
 * marked as playing.
 */
package com.jalnelia.picka.ui.feature.play.archive

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import analytics.AnalyticsLogger
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.media.VideoActivity
import com.jalnelia.picka.ui.feature.play.archive.call.AssetVoiceCallActivity
import com.jalnelia.picka.ui.feature.play.archive.image.AssetImageActivity
import com.jalnelia.picka.ui.feature.play.archive.sound.AssetSoundActivity
import app.asset.UserAsset
import app.play.PlayControl
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ArchiveBinding
import app.theme2.scrollWithSmooth
import extension.dpToPx
import scenario7.ScenarioAsset
import app.util.AppUtils
import java.util.Locale

@AndroidEntryPoint
class ArchiveActivity : Hilt_ArchiveActivity() {

    /**
     * Inflated on first access, which happens in onCreate when the content view is set.
     */
    private val binding: ArchiveBinding by lazy { createBinding(this) }
    private val viewModel: ArchiveViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        observeAssetEvents()
    }

    private fun setUpRecyclerView() {
        // Holds exactly one item, the role image, which may be null, so the header always takes
        // adapter position 0.
        val headerAdapter = HeaderAdapter(listOf(PlayControl.roleInfo?.image))
        // A missing session falls back to an empty list, which leaves only the header in the list.
        val bodyAdapter = ScenarioAssetAdapter(
            scenarioAssetList = (PlayControl.sessionInfo?.scenarioAssetList ?: mutableListOf()) as List<ScenarioAsset>,
            userAssetMap = PlayControl.assetMap as Map<String, UserAsset>,
            archiveViewModel = viewModel
        )
        val spanCount = 2
        val layoutManager = GridLayoutManager(this, spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Position 0 is the header and spans both columns; every body item takes one
                    // column.
                    return if (position == 0) {
                        spanCount
                    } else {
                        1
                    }
                }
            }
        }
        binding.assetList.apply {
            this.layoutManager = layoutManager
            val horizontalSpacing = context.dpToPx(16)
            val verticalSpacing = context.dpToPx(12)
            addItemDecoration(
                ItemSpacingDecoration(
                    horizontalSpacing = horizontalSpacing,
                    verticalSpacing = verticalSpacing,
                    spanCount = spanCount,
                )
            )
            // The header comes first, so a body item at index i sits at adapter position i + 1.
            adapter = ConcatAdapter(headerAdapter, bodyAdapter)
        }
        // Runs after the adapter is attached, so the target position exists.
        scrollToSelectedAsset()
    }

    private fun scrollToSelectedAsset() {
        // Among map entries flagged nowPlayed, picks the one with the latest updatedAt; the result
        // is null if none is flagged.
        val selectedAsset =
            (PlayControl
                .assetMap as Map<String, UserAsset>)
                .toList()
                .sortedByDescending { it.second.updatedAt }
                .firstOrNull { it.second.nowPlayed }

        // Returns when the session or its list is null; an asset key that matches nothing gives
        // -1, which the next check stops.
        val selectedAssetIndex = PlayControl.sessionInfo?.scenarioAssetList
            ?.indexOfFirst { (it as ScenarioAsset).key == selectedAsset?.first }
            ?: return
        if (selectedAssetIndex < 0) return
        // Worked through for index 10: scroll position 11 (shifted past the header), refresh start
        // 3, and 8 items refreshed, covering positions 3 to 10. For index 2 the start is clamped
        // to 0.
        val scrollPosition = selectedAssetIndex + 1
        val willChangedRangeSize = 8
        val willChangedRangeStart = (selectedAssetIndex - 7).coerceAtLeast(0)

        with(binding.assetList) {
            scrollWithSmooth(20, scrollPosition)
            adapter?.notifyItemRangeChanged(willChangedRangeStart, willChangedRangeSize)
        }
    }

    private fun observeAssetEvents() {
        with(viewModel) {
            // The view model resets the event to null right after posting it, and those nulls are
            // dropped here.
            assetEvent.observe(this@ArchiveActivity) { assetEvent ->
                val scenarioAsset = assetEvent?.first ?: return@observe
                val getType = assetEvent.second
                handleAssetEvent(this@ArchiveActivity, scenarioAsset, getType)
            }
        }
    }

    private fun handleAssetEvent(
        activity: ArchiveActivity,
        scenarioAsset: ScenarioAsset,
        getType: AssetState,
    ) {
        // Unknown resource types come back as IMAGE.
        val assetType = activity.getAssetType(scenarioAsset)
        // Covers every AssetState. After the when, the click is logged for locked assets too, with
        // the type and state names lowercased in the default locale.
        when (getType) {
            // Past and open assets both open a viewer; only locked assets are refused.
            AssetState.PAST, AssetState.OPEN -> {
                when (assetType) {
                    ArchiveType.IMAGE -> {
                        val intent = Intent(activity, AssetImageActivity::class.java).apply {
                            putExtra("image", scenarioAsset.resourceUrl)
                            putExtra("title", scenarioAsset.title)
                        }
                        activity.startActivity(intent)
                    }
                    ArchiveType.SOUND -> {
                        val intent = Intent(activity, AssetSoundActivity::class.java).apply {
                            putExtra("file", scenarioAsset.resourceUrl)
                            putExtra("title", scenarioAsset.title)
                        }
                        activity.startActivity(intent)
                    }
                    ArchiveType.CALL_VOICE -> {
                        // A voice call with a dialog script hands the whole asset to the call
                        // screen. Without a script it plays like a plain sound, using the same
                        // file and title extras.
                        val intent =
                            if (scenarioAsset.dialogScriptList.isNotEmpty()) {
                                Intent(activity, AssetVoiceCallActivity::class.java).apply {
                                    putExtra("scenario_asset", scenarioAsset)
                                }
                            } else {
                                Intent(activity, AssetSoundActivity::class.java).apply {
                                    putExtra("file", scenarioAsset.resourceUrl)
                                    putExtra("title", scenarioAsset.title)
                                }
                            }
                        activity.startActivity(intent)
                    }
                    // All three video kinds share VideoActivity and pass only the resource URL,
                    // with no title.
                    ArchiveType.VIDEO, ArchiveType.CALL_FACE, ArchiveType.VIDEO_SHORT_FORM -> {
                        val url = scenarioAsset.resourceUrl
                        Intent(activity, VideoActivity::class.java)
                            .apply {
                                putExtra("url", url)
                            }
                            .also(activity::startActivity)
                    }
                }
            }
            // Shows a toast and opens no screen.
            AssetState.LOCKED -> {
                activity
                    .getString(R.string.archive_toast_lock_asset)
                    .also {
                        AppUtils.makeToast(activity, it)
                    }
            }
        }

        // 에셋 선택 클릭 로그
        AnalyticsLogger.logAssetItemClick(
            scenarioId = PlayControl.scenarioId,
            stageId = PlayControl.stageId,
            type = assetType.name.lowercase(Locale.getDefault()),
            status = getType.name.lowercase(Locale.getDefault()),
        )
    }

    /**
     * Wires the back button and then builds the asset list.
     */
    private fun initViews() = with(binding) {
        backButton.setOnClickListener { onCloseClick(this@ArchiveActivity, it) }
        setUpRecyclerView()
    }

    private fun onCloseClick(activity: ArchiveActivity, it: View) {
        activity.finish()
    }

    /**
     * Inflated with no parent, so the root is attached through setContentView.
     */
    private fun createBinding(activity: ArchiveActivity) =
        ArchiveBinding.inflate(activity.layoutInflater, null, false)

    /**
     * Compares resourceType with each ArchiveType value in turn. Any unmatched type falls back to
     * IMAGE and so opens in the image viewer.
     */
    private fun getAssetType(scenarioAsset: ScenarioAsset): ArchiveType =
        when {
            scenarioAsset.resourceType == ArchiveType.IMAGE.value -> {
                ArchiveType.IMAGE
            }
            scenarioAsset.resourceType == ArchiveType.SOUND.value -> {
                ArchiveType.SOUND
            }
            scenarioAsset.resourceType == ArchiveType.CALL_VOICE.value -> {
                ArchiveType.CALL_VOICE
            }
            scenarioAsset.resourceType == ArchiveType.VIDEO.value -> {
                ArchiveType.VIDEO
            }
            scenarioAsset.resourceType == ArchiveType.CALL_FACE.value -> {
                ArchiveType.CALL_FACE
            }
            scenarioAsset.resourceType == ArchiveType.VIDEO_SHORT_FORM.value -> {
                ArchiveType.VIDEO_SHORT_FORM
            }
            else -> {
                ArchiveType.IMAGE
            }
        }
}
