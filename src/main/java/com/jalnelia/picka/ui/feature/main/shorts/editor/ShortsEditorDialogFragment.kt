/*
 * Shows a full-screen, untitled dialog that hosts a ShortsEditorFragment in EDIT mode for the
 * ShortsStoryInfo passed in its arguments. onCreateDialog builds the themed dialog. onCreateView
 * inflates the layout and, on first creation only, places the editor fragment into its container.
 * onStart then stretches the transparent window to the host activity's decor size, and
 * onViewCreated applies edge-to-edge handling. Callers can register a dismiss and a cancel
 * callback; each runs after the framework's own handling, and a later registration replaces the
 * earlier one.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.jalnelia.picka.R
import app.shorts.model.ShortsStoryInfo
import app.binding.FragmentShortsEditorFeedDialogBinding
import app.theme2.setEdgeToEdge
import dialog.state.EditMode

class ShortsEditorDialogFragment: DialogFragment() {
    class ShortsPlayerDialog(context: Context): Dialog(context, R.style.Picka_Theme_App_Shorts_Player)

    private lateinit var binding: FragmentShortsEditorFeedDialogBinding
    private var dismissListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    /** Runs each time this dialog is dismissed. */
    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    /** Runs when the user cancels this dialog (back key or outside tap). */
    fun setCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.invoke()
    }

    /**
     * Requests no title on the window right after the themed dialog is built, so no title bar
     * takes space above the hosted editor.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = ShortsPlayerDialog(requireContext()).apply {
        window?.apply { requestFeature(Window.FEATURE_NO_TITLE) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShortsEditorFeedDialogBinding.inflate(inflater, container, false)
        (if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    "extra_shorts_story_info",
                    ShortsStoryInfo::class.java
                )
            } else {
                arguments?.getSerializable("extra_shorts_story_info") as ShortsStoryInfo
            })?.takeIf { savedInstanceState == null }?.let { shortsStoryInfo ->
                val bundle = ShortsEditorFragment.createArguments(shortsStoryInfo, EditMode.EDIT)
                childFragmentManager.beginTransaction()
                    .replace(binding.fragmentShortsEditorFeed.id, ShortsEditorFragment::class.java, bundle)
                    .commit()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The transparent background means only the hosted layout draws, with no default
            // dialog frame around it.
            setBackgroundDrawableResource(android.R.color.transparent)
            activity?.window?.decorView?.let {
                // Sizes the window to the activity's decor view in pixels; with no attached
                // activity the window layout is left unchanged.
                setLayout(it.width, it.height)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setEdgeToEdge(view)
    }

    companion object {
        /**
         * Sets the arguments of an existing instance and returns nothing, so it is called on a
         * fragment already created, before it is shown.
         */
        fun ShortsEditorDialogFragment.newInstance(shortsStoryInfo: ShortsStoryInfo) {
            arguments = Bundle().apply {
                putSerializable("extra_shorts_story_info", shortsStoryInfo)
            }
        }
    }
}
