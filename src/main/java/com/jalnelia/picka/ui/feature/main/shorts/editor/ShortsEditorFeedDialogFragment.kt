/*
 * Reads a ShortsStoryInfo from the arguments written by applyStoryInfo and hosts a
 * ShortsEditorFeedFragment built from it in a child container. In onStart the window is stretched
 * to the size of the activity's decor view with a transparent background. applyStoryInfo must be
 * called before the dialog is shown, or the container stays empty.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.FragmentShortsEditorFeedDialogBinding
import app.shorts.model.ShortsStoryInfo
import app.theme2.setEdgeToEdge

/**
 * Full-screen dialog that previews the story being edited in a ShortsEditorFeedFragment.
 */
class ShortsEditorFeedDialogFragment : DialogFragment() {
    private lateinit var binding: FragmentShortsEditorFeedDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ShortsEditorDialogFragment.ShortsPlayerDialog(requireContext()).apply {
            // The title feature is requested here, before the dialog's content is set, because
            // requestFeature must come before content.
            window?.apply { requestFeature(Window.FEATURE_NO_TITLE) }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShortsEditorFeedDialogBinding.inflate(inflater, container, false)
        // On API 33 and later the typed getSerializable is used. Older versions use the untyped
        // call with a safe cast, so a value of another type gives null.
        val storyInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(KEY_STORY_INFO, ShortsStoryInfo::class.java)
        } else {
            arguments?.getSerializable(KEY_STORY_INFO) as? ShortsStoryInfo
        }
        // Only on first creation, because after recreation the child fragment manager restores the
        // feed itself. Adding it again would stack a second copy.
        if (storyInfo != null && savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    binding.fragmentShortsEditorFeed.id,
                    ShortsEditorFeedFragment::class.java,
                    ShortsEditorFeedFragment.createArguments(storyInfo)
                )
                .commit()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            // Sizing happens in onStart, after the dialog window exists. With no activity, the
            // window keeps its default layout.
            activity?.window?.decorView?.let { setLayout(it.width, it.height) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setEdgeToEdge(view)
    }

    companion object {
        private const val KEY_STORY_INFO = "extra_shorts_story_info"

        fun applyStoryInfo(dialog: ShortsEditorFeedDialogFragment, storyInfo: ShortsStoryInfo) {
            dialog.arguments = Bundle().apply { putSerializable(KEY_STORY_INFO, storyInfo) }
        }
    }
}
