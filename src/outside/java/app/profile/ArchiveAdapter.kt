/*
 * Renders scenario assets in a RecyclerView, one row per ScenarioAsset. Each row gets an access
 * state by looking up the asset key in the user-asset map, and a media kind from a numeric
 * resource code. Together these choose the thumbnail, the title colour and at most one marker
 * view. Tapping a row pushes the asset and its state into ArchiveViewModel, which screens can
 * observe.
 */
package app.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemAssetBinding
import app.currency.ImageLoader
import app.extensions.substringAfterLastDot
import id.AppUtils
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.protocol.model.ScenarioAsset
import com.jalnelia.picka_english.data.protocol.model.UserAsset
import com.jalnelia.picka_english.ui.feature.play.archive.ArchiveAccessState
import com.jalnelia.picka_english.ui.feature.play.archive.AssetResourceType

/**
 * Both collections are held as given. The row count follows scenarioAssets, while userAssets is
 * only a lookup that every holder shares.
 */
class ArchiveAdapter(
    private val scenarioAssets: List<ScenarioAsset>,
    private val userAssets: Map<String, UserAsset>,

    private val viewModel: ArchiveViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return scenarioAssets.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds ArchiveViewHolder and there is a
     * single view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ArchiveViewHolder).bind(scenarioAssets[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAssetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArchiveViewHolder(binding, userAssets, viewModel)
    }

    class ArchiveViewHolder(
        private val binding: ItemAssetBinding,
        private val userAssets: Map<String, UserAsset>,

        private val viewModel: ArchiveViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so every marker view is reset before each bind. Otherwise a badge
         * or frame set for an earlier asset would stay visible on this one.
         */
        private fun hideAllViews() {
            binding.run {
                lottieAsset.visibility = View.GONE
                imageBadge.visibility = View.GONE
                imageLock.visibility = View.GONE
                imageOverlay.visibility = View.GONE
                imageFrame.visibility = View.GONE
                imageNew.visibility = View.GONE
            }
        }

        /**
         * An asset with no entry in userAssets is LOCKED. One the user has is OPEN when nowPlayed
         * is true and PAST otherwise.
         */
        private fun resolveAssetGetType(asset: ScenarioAsset): ArchiveAccessState {
            userAssets[asset.key]?.let {
                return if (it.nowPlayed) {
                    ArchiveAccessState.OPEN
                } else {
                    ArchiveAccessState.PAST
                }
            }

            return ArchiveAccessState.LOCKED
        }

        /**
         * Maps the numeric code to a media kind, e.g. 310 gives CALL_VOICE, and any unlisted code
         * such as 400 falls back to IMAGE.
         */
        private fun resolveResourceType(asset: ScenarioAsset) = when (asset.resourceType) {
            200 -> AssetResourceType.IMAGE
            300 -> AssetResourceType.SOUND
            310 -> AssetResourceType.CALL_VOICE
            500 -> AssetResourceType.VIDEO
            510 -> AssetResourceType.CALL_FACE
            520 -> AssetResourceType.VIDEO_SHORT_FORM
            else -> AssetResourceType.IMAGE
        }

        // Picks one of three placeholder drawables at random.
        private fun randomCallVoiceDummy(): Int {
            // Math.random() returns a value in [0, 1), so 0.5 picks the second drawable and 0.8
            // the third. The pick is redone on every bind, so a recycled row may show a different
            // placeholder.
            val random = Math.random()
            return when {
                0.0 <= random && random <= 0.33 -> R.drawable.asset_call_voice_dummy_1
                0.33 <= random && random <= 0.66 -> R.drawable.asset_call_voice_dummy_2
                else -> R.drawable.asset_call_voice_dummy_3
            }
        }

        /**
         * Same random three-way choice, used for every locked asset whatever its media kind.
         */
        private fun randomLockDummy(): Int {
            val random = Math.random()
            return when {
                0.0 <= random && random <= 0.33 -> R.drawable.asset_lock_dummy_1
                0.33 <= random && random <= 0.66 -> R.drawable.asset_lock_dummy_2
                else -> R.drawable.asset_lock_dummy_3
            }
        }

        private fun randomVoiceDummy(): Int {
            val random = Math.random()
            return when {
                0.0 <= random && random <= 0.33 -> R.drawable.asset_voice_dummy_1
                0.33 <= random && random <= 0.66 -> R.drawable.asset_voice_dummy_2
                else -> R.drawable.asset_voice_dummy_3
            }
        }

        fun bind(scenarioAsset: ScenarioAsset) {
            hideAllViews()

            // Holds the single marker view that a branch below selects. It is made visible once
            // after the when, so each branch only has to name it.
            var viewToBeShown: View? = null
            binding.textName.text = scenarioAsset.title

            val assetGetType = resolveAssetGetType(scenarioAsset)
            val resourceType = resolveResourceType(scenarioAsset)


            // Locked assets get a random placeholder and a grey title, and their resource URL is
            // never loaded.
            when (assetGetType) {
                ArchiveAccessState.LOCKED -> {
                    ImageLoader.loadResource(itemView.context, randomLockDummy(), binding.imageAsset)
                    binding.textName.setTextColor(AppUtils.getColorById(R.color.greyB2))
                    binding.imageLock.visibility = View.GONE
                    binding.imageBadge.visibility = View.GONE
                    binding.imageOverlay.visibility = View.GONE
                    viewToBeShown = binding.imageNew
                }

                else -> {
                    binding.textName.setTextColor(AppUtils.getColorById(R.color.black33))
                    // Only OPEN or PAST reach this branch, so the frame appears just for PAST
                    // assets.
                    if(assetGetType !== ArchiveAccessState.OPEN) binding.imageFrame.visibility = View.VISIBLE


                    when (resourceType) {
                        AssetResourceType.IMAGE -> {
                            // A URL ending in the json extension is played through lottieAsset
                            // from the URL. Any other extension is loaded as a still image into
                            // imageAsset.
                            val stringAfterLastDot = scenarioAsset.resourceUrl.substringAfterLastDot()
                            if (stringAfterLastDot == "json") {
                                binding.lottieAsset.run {
                                    visibility = View.VISIBLE
                                    setFailureListener {  }
                                    setAnimationFromUrl(scenarioAsset.resourceUrl)
                                    g {
                                        setFrame(maxFrame.toInt())
                                    }
                                }
                            } else {
                                ImageLoader.loadOnce(itemView.context, scenarioAsset.resourceUrl, binding.imageAsset)
                            }
                        }

                        // The video-like kinds load a thumbnail from the URL and each pair it with
                        // a different marker: the lock icon for CALL_FACE, the badge for VIDEO,
                        // the overlay for VIDEO_SHORT_FORM.
                        AssetResourceType.CALL_FACE -> {
                            ImageLoader.loadThumbnail(itemView.context, scenarioAsset.resourceUrl, binding.imageAsset)
                            viewToBeShown = binding.imageLock
                        }

                        AssetResourceType.CALL_VOICE -> {
                            ImageLoader.loadResource(itemView.context, randomCallVoiceDummy(), binding.imageAsset)
                        }

                        AssetResourceType.SOUND -> {
                            ImageLoader.loadResource(itemView.context, randomVoiceDummy(), binding.imageAsset)
                        }

                        AssetResourceType.VIDEO -> {
                            ImageLoader.loadThumbnail(itemView.context, scenarioAsset.resourceUrl, binding.imageAsset)
                            viewToBeShown = binding.imageBadge
                        }

                        AssetResourceType.VIDEO_SHORT_FORM -> {
                            ImageLoader.loadThumbnail(itemView.context, scenarioAsset.resourceUrl, binding.imageAsset)
                            viewToBeShown = binding.imageOverlay
                        }
                    }
                }
            }

            viewToBeShown?.visibility = View.VISIBLE

            // The listener captures this bind's asset and state, so a recycled row reports the
            // asset it currently shows.
            binding.layoutRoot.setOnClickListener {
                viewModel.setSelectedAsset(scenarioAsset, assetGetType)
            }
        }
    }
}
