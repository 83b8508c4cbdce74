/*
 * Inflates the tip page, then, on each start, gives the dialog window a transparent background and
 * the hosting activity's full window size; setEdgeToEdge is applied once the view exists.
 */
package app.shorts.tip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.ShortsAiBuddyTipDialogBinding
import app.theme2.setEdgeToEdge

/**
 * Full-screen page of tips on writing an AI prompt, opened from the AI buddy on the prompt screen.
 * The back button closes it.
 */
class ShortsAiBuddyTipDialogFragment : DialogFragment() {
    private lateinit var binding: ShortsAiBuddyTipDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShortsAiBuddyTipDialogBinding.inflate(inflater, container, false)
        binding.btnBack.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // With no activity, this returns from onStart: the background is already transparent,
            // but the window keeps its default size.
            val decorView = activity?.window?.decorView ?: return
            // Decor view size in pixels, read again on every start.
            window.setLayout(decorView.width, decorView.height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe calls skip this when the fragment shows no dialog.
        dialog?.window?.setEdgeToEdge(view)
    }
}
