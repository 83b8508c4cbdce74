/*
 * Shows a creator's shorts feed inside a dialog that fills the activity's window. The caller first
 * sets arguments with withCreatorArguments. onCreateView then reads them and places a
 * CreatorFeedFragment in the layout's feed container through the child fragment manager, passing
 * the same three values on. onStart makes the dialog window transparent and stretches it to the
 * size of the activity's window. onViewCreated applies edge-to-edge handling to the dialog window.
 */
package app.shorts.creator

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.FragmentShortsCreatorFeedDialogBinding
import app.shorts.creator.CreatorFeedFragment.Companion.addCreatorFeed
import app.theme2.setEdgeToEdge
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.shorts.creator.ShortsCreatorTab

class CreatorFeedDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentShortsCreatorFeedDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = PlayerDialog(requireContext())
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        binding = FragmentShortsCreatorFeedDialogBinding.inflate(inflater, container, false)
        // Missing arguments give an empty creator id, an empty type string (which
        // CreatorFeedFragment reads as CREATED) and a start position of 0.
        val creatorId = arguments?.getString(ARG_CREATOR_ID).orEmpty()
        val feedType = arguments?.getString(ARG_CREATOR_FEED_TYPE).orEmpty()
        val startPosition = arguments?.getInt(ARG_CREATOR_FEED_START_POSITION) ?: 0

        childFragmentManager.beginTransaction()
            .addCreatorFeed(
                binding.fragmentShortsFeed.id,
                creatorId = creatorId,
                type = feedType,
                startPosition = startPosition
            )
            .commit()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The background is cleared even when no activity is attached, but the size is set only
        // when one is.
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // With no attached activity this returns from onStart itself, so the dialog window
            // keeps its default size.
            val decorView = activity?.window?.decorView ?: return
            window.setLayout(decorView.width, decorView.height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window ->
            window.setEdgeToEdge(view)
        }
    }

    class PlayerDialog internal constructor(context: Context) : Dialog(
        context,
        R.style.Picka_Theme_App_Shorts_Player
    )

    companion object {
        private const val ARG_CREATOR_ID = "args_creator_id"
        private const val ARG_CREATOR_FEED_TYPE = "args_creator_feed_type"
        private const val ARG_CREATOR_FEED_START_POSITION = "args_creator_feed_start_position"

        /**
         * The tab is stored by its enum name so CreatorFeedFragment can match it back against the
         * ShortsCreatorTab entries. The keys equal that fragment's own keys. Call this before the
         * dialog is shown, because onCreateView reads these arguments.
         */
        fun CreatorFeedDialogFragment.withCreatorArguments(
            creatorId: String,
            type: ShortsCreatorTab,
            startPosition: Int
        ) {
            arguments = Bundle().apply {
                putString(ARG_CREATOR_ID, creatorId)
                putString(ARG_CREATOR_FEED_TYPE, type.name)
                putInt(ARG_CREATOR_FEED_START_POSITION, startPosition)
            }
        }
    }
}
