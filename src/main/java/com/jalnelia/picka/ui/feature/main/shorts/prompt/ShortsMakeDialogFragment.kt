/*
 * Shows a full-screen loading dialog that the back key cannot close. onCreateDialog builds a
 * titleless dialog on the app theme and catches the back key inside the dialog window.
 * onCreateView also registers a no-op callback on the activity's back dispatcher, and
 * onDestroyView removes it. onStart clears the window background and sizes the window to the
 * activity's decor view.
 */
package com.jalnelia.picka.ui.feature.main.shorts.prompt

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import app.binding.ShortsMakeDialogLoadingBinding
import com.jalnelia.picka.R

class ShortsMakeDialogFragment : DialogFragment() {

    private lateinit var binding: ShortsMakeDialogLoadingBinding

    /**
     * A single callback instance lives for the fragment's whole life; it is created enabled, so it
     * takes back presses as soon as it is added.
     */
    private val backCallback = BackPressCallback()

    private class ThemedDialog(context: Context) : Dialog(context, R.style.Picka_Theme_App)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ThemedDialog(requireContext()).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            // Consumes the back key release so the dialog stays open
            setOnKeyListener { _, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShortsMakeDialogLoadingBinding.inflate(inflater, container, false)
        // Passing the fragment as lifecycle owner means the dispatcher uses the callback only
        // while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        return binding.root
    }

    override fun onDestroyView() {
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            // Stretch the dialog over the whole activity window
            activity?.window?.decorView?.let { setLayout(it.width, it.height) }
        }
    }

    companion object

    // Swallows back presses while the dialog is shown
    private class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = Unit
    }

}
