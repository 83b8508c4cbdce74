/*
 * Hosts one ShortsEditorPlayerFragment for the story in its arguments. The player is created once
 * window insets arrive, so it gets the top and bottom system bar heights. The fragment reports
 * play at position 0 on resume and pause on pause to a ShortsFeedSharedViewModel scoped to this
 * fragment. Its arguments come from createArguments, which the dialog host uses.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentShortsEditorFeedBinding
import app.shorts.model.ShortsStoryInfo
import offerwall.BindingFragment

/**
 * Preview of a story being edited: one ShortsEditorPlayerFragment that plays while this screen
 * is resumed. The back button closes the dialog around it.
 */
class ShortsEditorFeedFragment : BindingFragment<FragmentShortsEditorFeedBinding>() {

    /**
     * Scoped to this fragment, so each preview has its own feed state. It is created on first use.
     */
    private val viewModel by lazy { ViewModelProvider(this)[ShortsFeedSharedViewModel::class.java] }

    /**
     * Read once, on first access, with the same API-dependent lookup as the dialog. It is null
     * when the story is missing or of another type.
     */
    private val storyInfo: ShortsStoryInfo? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(ARGS_KEY_STORY_INFO, ShortsStoryInfo::class.java)
        } else {
            arguments?.getSerializable(ARGS_KEY_STORY_INFO) as? ShortsStoryInfo
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShortsEditorFeedBinding.inflate(inflater, container, false)
        // Dismisses the parent only if it is a DialogFragment. Allowing state loss avoids an
        // exception after the state has been saved.
        binding.btnBack.setOnClickListener { (parentFragment as? DialogFragment)?.dismissAllowingStateLoss() }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The player is added once, with the insets known at that time.
            val story = storyInfo
            // The lookup keeps a second player from being added when insets are dispatched again.
            // A null story adds nothing.
            if (story != null && childFragmentManager.findFragmentById(binding.layoutShortsPlayer.id) == null) {
                childFragmentManager.beginTransaction()
                    .replace(
                        binding.layoutShortsPlayer.id,
                        ShortsEditorPlayerFragment::class.java,
                        ShortsEditorPlayerFragment.newInstance(story, bars.top, bars.bottom)
                    )
                    .commit()
            }
            // The insets are returned unchanged, so child views still receive them.
            insets
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Position 0 is the only page this preview has.
        viewModel.onPlaying(0)
    }

    override fun onPause() {
        // The view model is paused before super.onPause runs.
        viewModel.onPaused()
        super.onPause()
    }

    companion object {
        private const val ARGS_KEY_STORY_INFO = "args_key_shorts_story_info"

        fun createArguments(shortsStoryInfo: ShortsStoryInfo): Bundle = Bundle().apply {
            putSerializable(ARGS_KEY_STORY_INFO, shortsStoryInfo)
        }
    }
}
