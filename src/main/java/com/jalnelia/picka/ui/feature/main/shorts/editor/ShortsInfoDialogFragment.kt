/*
 * Shows a dialog that fills the hosting activity's window and embeds ShortsEditorFragment in EDIT
 * mode for a ShortsStoryInfo read from the arguments. Callers set the story with
 * setShortsStoryInfo before the fragment is shown, and may register cancel and dismiss callbacks.
 * Each callback is cleared after it runs once. onStart makes the window background transparent and
 * sizes it to the activity's decor view.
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
import app.binding.FragmentShortsInfoDialogBinding
import app.shorts.model.ShortsStoryInfo
import dialog.state.EditMode

class ShortsInfoDialogFragment : DialogFragment() {

    /**
     * These callbacks live only in fields and not in arguments, so they are lost if the fragment
     * is recreated.
     */
    private var dismissListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    /**
     * On API 33 and later the typed getSerializable is used, and older APIs use a safe cast. Both
     * give null when the arguments or the entry are missing.
     */
    private fun getStoryInfo(): ShortsStoryInfo? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(ARGS_STORY_INFO, ShortsStoryInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(ARGS_STORY_INFO) as? ShortsStoryInfo
        }
    }

    private lateinit var binding: FragmentShortsInfoDialogBinding

    /**
     * The listener is cleared after it is invoked, so one registration runs at most once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.invoke()
        cancelListener = null
    }

    /**
     * The no-title feature is requested on the themed dialog before any content is set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ThemedDialog(requireContext()).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShortsInfoDialogBinding.inflate(inflater, container, false)

        // Without story info the container stays empty. Passing the class and its arguments lets
        // the child FragmentManager create the editor itself.
        getStoryInfo()?.let {
            val fragmentArgs = ShortsEditorFragment.createArguments(it, EditMode.EDIT)
            childFragmentManager.beginTransaction().replace(
                binding.fragmentShortsFeed.id,
                ShortsEditorFragment::class.java,
                fragmentArgs
            ).commit()
        }

        return binding.root
    }

    /**
     * Runs after onCancel when the dialog is cancelled. The listener is cleared after it runs,
     * just as in onCancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        dismissListener?.invoke()
        dismissListener = null
    }

    override fun onStart() {
        super.onStart()

        // The window size is copied in pixels from the activity's decor view at each start.
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            // Match the size of the hosting activity's window
            activity?.window?.decorView?.let { decorView ->
                setLayout(decorView.width, decorView.height)
            }
        }
    }

    /**
     * Applies the app theme R.style.Picka_Theme_App to the dialog window.
     */
    class ThemedDialog internal constructor(context: Context) :
        Dialog(context, R.style.Picka_Theme_App)

    fun setCancelListener(listener: () -> Unit) {
        this.cancelListener = listener
    }

    fun setDismissListener(listener: () -> Unit) {
        this.dismissListener = listener
    }

    companion object {
        private const val ARGS_STORY_INFO = "args_shorts_story_info"

        /**
         * Replaces any existing arguments with a bundle that holds only the story info. It must
         * run before the fragment is added so that onCreateView can read the story.
         */
        fun ShortsInfoDialogFragment.setShortsStoryInfo(shortsStoryInfo: ShortsStoryInfo) {
            val bundle = Bundle()
            bundle.putSerializable(ARGS_STORY_INFO, shortsStoryInfo)
            this.arguments = bundle
        }
    }

}
