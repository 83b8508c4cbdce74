/*
 * Binds each scenario asset to an item that shows its title and a thumbnail whose look depends on
 * whether the user holds the asset and on its resource type. On each bind the holder first resets
 * every indicator. It then derives a state (LOCKED, OPEN or PAST) from the user asset map and a
 * type from the resource type string, and takes the locked or the unlocked path. Unlocked items
 * show a local drawable, a framed image, a Lottie frame or a thumbnail, depending on type. A tap
 * forwards the asset and its derived state to the shared ArchiveViewModel.
 */
package com.jalnelia.picka.ui.feature.play.archive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.asset.UserAsset
import app.binding.ItemAssetBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.jalnelia.picka.R
import app.image.ImageLoader
import scenario7.ScenarioAsset
import app.text.substringAfterLastDot

/**
 * userAssetMap is keyed by ScenarioAsset.key, and an asset with no entry is shown as locked. The
 * map and the view model are handed to every holder, so all items read the same data.
 */
class ScenarioAssetAdapter(
    private val scenarioAssetList: List<ScenarioAsset>,
    private val userAssetMap: Map<String, UserAsset>,
    private val archiveViewModel: ArchiveViewModel,
) : RecyclerView.Adapter<ScenarioAssetAdapter.ScenarioViewHolder>() {

    override fun onBindViewHolder(holder: ScenarioViewHolder, position: Int) {
        holder.bind(scenarioAssetList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScenarioViewHolder {
        val binding = ItemAssetBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ScenarioViewHolder(binding, userAssetMap, archiveViewModel)
    }

    override fun getItemCount(): Int {
        return scenarioAssetList.size
    }

    class ScenarioViewHolder(
        private val binding: ItemAssetBinding,
        private val userAssetMap: Map<String, UserAsset>,
        private val archiveViewModel: ArchiveViewModel,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs again whenever a recycled holder is rebound, so every view it changes is written
         * for the current asset: indicators are reset first, then the title color, image and
         * indicators are set.
         */
        fun bind(scenarioAsset: ScenarioAsset) {
            // asset image, dim, status indicators
            // 모든 상태 indicator 숨김 (clean state)
            hideAllIndicators()

            // 타이틀
            binding.textAssetTitle.text = scenarioAsset.title

            // 컨텐츠 타입
            val assetState = getAssetState(scenarioAsset)
            val assetType = getAssetType(scenarioAsset)

            // OPEN and PAST share the unlocked path, which dims only PAST; LOCKED ignores the type
            // entirely.
            when (assetState) {
                AssetState.OPEN, AssetState.PAST -> bindUnlockedState(binding, assetState, assetType, scenarioAsset)
                AssetState.LOCKED -> bindLockedState(binding)
            }

            // The listener is replaced on each bind and captures this bind's asset and state, so a
            // reused view reports only its current item.
            binding.layoutImage.setOnClickListener { onAssetClick(this, scenarioAsset, assetState, it) }
        }

        /**
         * 에셋 클릭 이벤트 처리
         */
        private fun onAssetClick(
            holder: ScenarioViewHolder,
            scenarioAsset: ScenarioAsset,
            assetState: AssetState,
            view: View,
        ) {
            // No filtering by state happens here, so locked, open and past assets are all posted
            // to the view model.
            holder.archiveViewModel.postAsset(scenarioAsset, assetState)
        }

        /**
         * 모든 상태 indicator 숨김 (clean state)
         */
        private fun hideAllIndicators() {
            // Without this reset, a reused view would keep the icons, dim or lock of the item it
            // showed before.
            binding.lottieAssetThumbnail.isGone = true
            binding.imagePlay.isGone = true
            binding.imageCallFace.isGone = true
            binding.imageShortForm.isGone = true
            binding.imageAssetDim.isGone = true
            binding.imageLock.isGone = true
        }

        /**
         * 미해금 상태 바인딩
         */
        private fun bindLockedState(binding: ItemAssetBinding) {
            // A grey400 title marks a locked item, and the unlocked path sets grey900, so each
            // bind overwrites the color left by the previous item.
            binding.textAssetTitle.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.grey400,
                ),
            )

            // 잠금 이미지를 무작위로 표시
            ImageLoader.loadResource(
                itemView.context,
                getRandomLockImage(),
                binding.imageAsset,
            )

            binding.imageCallFace.isGone = true
            binding.imagePlay.isGone = true
            binding.imageShortForm.isGone = true
            binding.imageLock.isVisible = true
        }

        /**
         * 해금 상태 바인딩
         */
        private fun bindUnlockedState(
            binding: ItemAssetBinding,
            assetState: AssetState,
            assetType: ArchiveType,
            scenarioAsset: ScenarioAsset,
        ) {
            binding.textAssetTitle.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.grey900,
                ),
            )

            // For example, nowPlayed false gives PAST, which adds the dim overlay; OPEN keeps it
            // hidden from the reset.
            if (assetState != AssetState.OPEN) {
                binding.imageAssetDim.isVisible = true
            }

            // Sound and call voice show a local drawable instead of the resource URL. The three
            // framed types load resourceUrl and show their own icon. IMAGE and any unknown type
            // fall to the else branch.
            when (assetType) {
                ArchiveType.SOUND -> {
                    ImageLoader.loadResource(
                        itemView.context,
                        getRandomVoiceImage(),
                        binding.imageAsset,
                    )
                }

                ArchiveType.CALL_VOICE -> {
                    ImageLoader.loadResource(
                        itemView.context,
                        getRandomCallVoiceImage(),
                        binding.imageAsset,
                    )
                }

                ArchiveType.CALL_FACE -> {
                    ImageLoader.loadSquareFramed(
                        itemView.context,
                        scenarioAsset.resourceUrl,
                        binding.imageAsset,
                    )
                    binding.imageCallFace.isVisible = true
                }

                ArchiveType.VIDEO -> {
                    ImageLoader.loadSquareFramed(
                        itemView.context,
                        scenarioAsset.resourceUrl,
                        binding.imageAsset,
                    )
                    binding.imagePlay.isVisible = true
                }

                ArchiveType.VIDEO_SHORT_FORM -> {
                    ImageLoader.loadSquareFramed(
                        itemView.context,
                        scenarioAsset.resourceUrl,
                        binding.imageAsset,
                    )
                    binding.imageShortForm.isVisible = true
                }

                else -> {
                    bindAssetContent(binding, scenarioAsset)
                }
            }
        }

        /**
         * 에셋 콘텐츠 바인딩 (JSON, 이미지 구분)
         */
        private fun bindAssetContent(
            binding: ItemAssetBinding,
            scenarioAsset: ScenarioAsset,
        ) {
            // The suffix from substringAfterLastDot must equal "json" for the Lottie path; any
            // other value loads the URL as a small thumbnail.
            if (scenarioAsset.resourceUrl.substringAfterLastDot() == "json") {
                binding.lottieAssetThumbnail.apply {
                    isVisible = true
                    // Set before the URL load starts, so a failed fetch is delivered to
                    // onLoadError and not to the view's default failure handling.
                    setFailureListener(::onLoadError)
                    setAnimationFromUrl(scenarioAsset.resourceUrl)
                    // When the composition arrives, the view jumps to its last frame, so the item
                    // shows the final still rather than the start of the animation.
                    addLottieOnCompositionLoadedListener { seekToLastFrame(this, it) }
                }
            } else {
                ImageLoader.loadSmallThumbnail(
                    itemView.context,
                    scenarioAsset.resourceUrl,
                    binding.imageAsset,
                )
            }
        }

        /**
         * 로드 에러 처리
         */
        private fun onLoadError(t: Throwable) {
            /* No op */
        }

        /**
         * Lottie 애니메이션의 마지막 프레임으로 이동
         */
        private fun seekToLastFrame(view: LottieAnimationView, composition: LottieComposition) {
            // maxFrame is a Float that is truncated to an Int, e.g. 59.9 becomes frame 59.
            view.frame = view.maxFrame.toInt()
        }

        private fun getAssetState(scenarioAsset: ScenarioAsset): AssetState {
            // No user asset for the key means LOCKED; otherwise nowPlayed true means OPEN and
            // false means PAST.
            return when (val userAsset = userAssetMap[scenarioAsset.key]) {
                null -> AssetState.LOCKED
                else -> when {
                    userAsset.nowPlayed -> AssetState.OPEN
                    else -> AssetState.PAST
                }
            }
        }

        private fun getAssetType(scenarioAsset: ScenarioAsset): ArchiveType {
            // Compares resourceType with each ArchiveType.value; an unrecognised string falls back
            // to IMAGE.
            return when (scenarioAsset.resourceType) {
                ArchiveType.IMAGE.value -> ArchiveType.IMAGE
                ArchiveType.SOUND.value -> ArchiveType.SOUND
                ArchiveType.CALL_VOICE.value -> ArchiveType.CALL_VOICE
                ArchiveType.VIDEO.value -> ArchiveType.VIDEO
                ArchiveType.CALL_FACE.value -> ArchiveType.CALL_FACE
                ArchiveType.VIDEO_SHORT_FORM.value -> ArchiveType.VIDEO_SHORT_FORM
                else -> ArchiveType.IMAGE
            }
        }

        private fun getRandomCallVoiceImage(): Int {
            val callVoiceImageArray = arrayOf(
                R.drawable.asset_call_voice_dummy_1,
                R.drawable.asset_call_voice_dummy_2,
                R.drawable.asset_call_voice_dummy_3,
            )
            // Math.random() returns a value in [0, 1), and the ranges are checked in order, so
            // 0.33 picks index 0, 0.5 picks index 1 and 0.7 picks index 2. A new draw is made on
            // every bind, so the image can change when the item is rebound.
            val rand = Math.random()

            return when {
                rand in 0.0..0.33 -> callVoiceImageArray[0]
                rand in 0.33..0.66 -> callVoiceImageArray[1]
                else -> callVoiceImageArray[2]
            }
        }

        private fun getRandomLockImage(): Int {
            val lockImageArray = arrayOf(
                R.drawable.asset_lock_dummy_1,
                R.drawable.asset_lock_dummy_2,
                R.drawable.asset_lock_dummy_3,
            )
            // Same draw as for call voice, so a locked item may show a different lock image after
            // each rebind.
            val rand = Math.random()

            return when {
                rand in 0.0..0.33 -> lockImageArray[0]
                rand in 0.33..0.66 -> lockImageArray[1]
                else -> lockImageArray[2]
            }
        }

        private fun getRandomVoiceImage(): Int {
            val voiceImageArray = arrayOf(
                R.drawable.asset_voice_dummy_1,
                R.drawable.asset_voice_dummy_2,
                R.drawable.asset_voice_dummy_3,
            )
            // Same thresholds apply, e.g. 0.66 selects the second voice image and anything above
            // it selects the third.
            val rand = Math.random()

            return when {
                rand in 0.0..0.33 -> voiceImageArray[0]
                rand in 0.33..0.66 -> voiceImageArray[1]
                else -> voiceImageArray[2]
            }
        }
    }
}
