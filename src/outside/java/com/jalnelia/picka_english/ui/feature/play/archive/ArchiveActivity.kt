/*
 * Shows the current scenario's assets in a two-column grid under a full-width header, and opens
 * the matching viewer when an asset is tapped. setupGrid reads the scenario's asset list and the
 * user's asset states from PlayControl. It chains HeaderAdapter and ArchiveAdapter in a
 * ConcatAdapter, then scrolls to the last asset marked as played. Taps travel from the adapter
 * through the shared ArchiveViewModel's assetLiveData to handleAssetClick, which picks a viewer by
 * resource type and access state and then logs the click. Because the header occupies adapter
 * position 0, each asset's grid position is its list index plus one.
 */
package com.jalnelia.picka_english.ui.feature.play.archive

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.profile.ArchiveAdapter
import app.profile.ArchiveViewModel
import app.profile.HeaderAdapter
import app.ui.base.AppBaseActivity
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.protocol.model.ScenarioAsset
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.ui.feature.media.VideoActivity
import com.jalnelia.picka_english.ui.feature.play.archive.image.AssetImageActivity
import com.jalnelia.picka_english.ui.feature.play.archive.sound.AssetSoundActivity
import app.binding2.ArchiveActivityBinding
import extensions.scrollAndSnapTo
import app.play.PlayControl
import id.AppUtils
import java.util.Locale

class ArchiveActivity : AppBaseActivity() {
    companion object {
        /**
         * Makes adapter position 0, the header, fill both columns of the two-column grid; every
         * other position takes one column, so assets sit two per row.
         */
        class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) 2 else 1
            }
        }
    }

    private val binding: ArchiveActivityBinding by lazy {
        ArchiveActivityBinding.inflate(layoutInflater, null, false)
    }

    private val viewModel: ArchiveViewModel by viewModels()

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)

        setContentView(binding.root)

        initViews()
        observeAssetClicks()
    }

    private fun initViews() {
        binding.lifecycleOwner = this
        binding.archiveImage.setOnClickListener { onBackClick(it) }

        setupGrid()
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    /**
     * Maps the numeric resourceType to a viewer category; any code not listed falls back to IMAGE
     * and so opens the image viewer.
     */
    private fun toAssetType(asset: ScenarioAsset): AssetResourceType {
        return when (asset.resourceType) {
            200 -> AssetResourceType.IMAGE
            300 -> AssetResourceType.SOUND
            500 -> AssetResourceType.VIDEO
            310 -> AssetResourceType.CALL_VOICE
            510 -> AssetResourceType.CALL_FACE
            520 -> AssetResourceType.VIDEO_SHORT_FORM
            else -> AssetResourceType.IMAGE
        }
    }


    private fun setupGrid() {
        val headerAdapter = HeaderAdapter(
            bg.j_2.b(PlayControl.roleInfo?.image)
        )

        // A scenario without an asset list yields a grid holding only the header.
        val assets = PlayControl.scenarioInfo?.scenarioAssetList ?: ArrayList()
        // The view model is passed in so that item taps reach observeAssetClicks through
        // assetLiveData.
        val contentAdapter = ArchiveAdapter(assets, PlayControl.userAssets, viewModel)

        val layoutManager = GridLayoutManager(this@ArchiveActivity, 2).apply {
            spanSizeLookup = HeaderSpanSizeLookup()
        }

        binding.archiveList.layoutManager = layoutManager
        binding.archiveList.adapter = ConcatAdapter(headerAdapter, contentAdapter)

        scrollToLastPlayed()
    }

    private fun scrollToLastPlayed() {
        val pc = PlayControl
        val assets = pc.scenarioInfo?.scenarioAssetList ?: return

        // Searches from the end for the last asset whose user state has nowPlayed set; assets
        // missing from userAssets count as not played, and if none is found the list stays at the
        // top.
        val lastIndex = assets.indices.lastOrNull { idx ->
            val key = assets[idx].key
            pc.userAssets[key]?.nowPlayed == true
        } ?: return

        // The header takes the first position, so the asset's position is shifted by one
        val position = lastIndex + 1
        // For example, a last played asset at index 3 gives position 4, which is passed with 20 to
        // scrollAndSnapTo.
        binding.archiveList.scrollAndSnapTo(20, position)
        // After the scroll, redraws the eight items just before that position.
        binding.archiveList.adapter
            ?.notifyItemRangeChanged(position - 8, 8)
    }

    private fun observeAssetClicks() {
        viewModel.assetLiveData.observe(this) { (asset, state) ->
            handleAssetClick(asset to state)
        }
    }

    private fun handleAssetClick(pair: Pair<ScenarioAsset, ArchiveAccessState>) {
        val (asset, state) = pair
        val type = toAssetType(asset)

        // Only OPEN and PAST open a viewer; LOCKED shows a toast and any other state does nothing,
        // yet every tap still reaches the analytics call below.
        when (state) {
            ArchiveAccessState.OPEN, ArchiveAccessState.PAST -> {
                when (type) {
                    AssetResourceType.IMAGE -> {
                        // AssetImageActivity reads the image and title extras under these exact
                        // keys, so a change to the keys here needs the same change there.
                        intent = Intent(this, AssetImageActivity::class.java).apply {
                            putExtra("image", asset.resourceUrl)
                            putExtra("title", asset.title)
                        }
                        startActivity(intent)
                    }
                    AssetResourceType.SOUND, AssetResourceType.CALL_VOICE -> {
                        intent = Intent(this, AssetSoundActivity::class.java).apply {
                            putExtra("file", asset.resourceUrl)
                            putExtra("title", asset.title)
                        }
                        startActivity(intent)
                    }
                    AssetResourceType.VIDEO,
                    AssetResourceType.CALL_FACE,
                    AssetResourceType.VIDEO_SHORT_FORM -> {
                        val url = asset.resourceUrl
                        // Video kinds pass only the URL, so no title reaches the video screen.
                        startActivity(Intent(this, VideoActivity::class.java).apply {
                            putExtra("url", url)
                        })
                    }
                }
            }

            ArchiveAccessState.LOCKED ->
                AppUtils.showToast(getString(R.string.archive_toast_lock_asset))

            else -> {}
        }

        val scenarioId = PlayControl.scenarioId
        val stageId = PlayControl.stageId
        // Type and state names are lowercased in the default locale; for example, VIDEO_SHORT_FORM
        // and OPEN are logged as video_short_form and open.
        AnalyticsLogger.logAssetItemClick(
            scenarioId,
            stageId,
            type.name.lowercase(Locale.getDefault()),
            state.name.lowercase(Locale.getDefault())
        )
    }
}
