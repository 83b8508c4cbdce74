/*
 * Hosts the shorts feed: it reads a story id and optional serialized story info from the launching
 * intent and places a ShortsFeedFragment built from them into the layout's container. Both values
 * are read lazily, on first use inside onCreate after the content view is set. The companion
 * builds the matching argument bundle and the launch flags for callers.
 */
package com.jalnelia.picka.ui.feature.main.shorts.feed

import android.os.Build
import android.os.Bundle
import app.binding.ActivityShortsFeedBinding
import dagger.hilt.android.AndroidEntryPoint
import app.theme2.setEdgeToEdge
import app.shorts.model.ShortsStoryInfo
import app.navigation.NavigationFlags

@AndroidEntryPoint
class ShortsFeedActivity : Hilt_ShortsFeedActivity() {
    private val binding by lazy { ActivityShortsFeedBinding.inflate(layoutInflater, null, false) }

    private val storyId: Int by lazy {
        // A missing extra gives -1, which is passed to the fragment unchanged.
        intent.getIntExtra("EXTRA_SHORTS_STORY_ID", -1)
    }

    private val storyInfo: ShortsStoryInfo? by lazy {
        // From API 33 the typed overload is used; older versions cast the untyped result, so a
        // value of another type becomes null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra("EXTRA_SHORTS_STORY_INFO", ShortsStoryInfo::class.java)
        } else {
            intent?.getSerializableExtra("EXTRA_SHORTS_STORY_INFO") as? ShortsStoryInfo
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupEdgeToEdge()
        loadStoryFragment()
        setupObservers()
    }

    /**
     * Overridden with an empty body, so this hook applies no insets.
     */
    override fun applyEdgeToEdgeInsets() = Unit

    private fun loadStoryFragment() {
        // With neither a valid id nor story info (-1 and null), the feed opens at its first short.
        showShortsFragment(storyId, storyInfo)
    }

    private fun showShortsFragment(
        shortsStoryId: Int,
        shortsStoryInfo: ShortsStoryInfo?,
    ) {
        with(ShortsFeedFragment) {
            supportFragmentManager.beginTransaction().newInstance(
                binding.fragmentShortsFeed.id,
                shortsStoryId,
                shortsStoryInfo,
            ).commit()
        }
    }

    private fun setupObservers() {}

    private fun setupEdgeToEdge() {
        // Skips edge-to-edge setup when the window is null.
        val window = window ?: return
        window.setEdgeToEdge(binding.root)
    }

    companion object : NavigationFlags {
        // Builds the arguments from a string story id.
        override fun bundleFor(value: String): Bundle =
            createArguments(value.toIntOrNull())

        fun createArguments(
            storyId: Int? = null,
            storyInfo: ShortsStoryInfo? = null,
        ): Bundle {
            val bundle = emptyBundle()
            if (storyId != null) {
                bundle.putInt("EXTRA_SHORTS_STORY_ID", storyId)
            }
            // Story info is put even when it is null.
            bundle.putSerializable("EXTRA_SHORTS_STORY_INFO", storyInfo)
            return bundle
        }

        fun launchFlags(enabled: Boolean): Int =
            if (enabled) getFlags(true, false, false, true) else 0
    }
}
