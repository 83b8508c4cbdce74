/*
 * Shows the add-cast grid as an overlay that slides out to the right and then removes itself from
 * the activity's layout_fragment container. It shares ShortsEditorViewModel with the activity and
 * feeds its actor list into CastListAdapter, whose taps go back to that view model. System back
 * presses and the back and save buttons all run the slide-out through one OnBackPressedCallback;
 * save calls onDialogLoaded first. That callback is created in onAttach, and both click listeners
 * depend on it being set by then.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.jalnelia.picka.R
import animation.AnimationListenerAdapter
import app.binding.FragmentShortsAddCastBinding
import offerwall.BindingFragment

class ShortsAddCastFragment : BindingFragment<FragmentShortsAddCastBinding>() {
    private val viewModel: ShortsEditorViewModel by activityViewModels()

    private lateinit var callback: OnBackPressedCallback

    /**
     * Built lazily, once per fragment instance, on first use in setupViews.
     */
    private val castAdapter by lazy {
        CastListAdapter(viewModel)
    }

    private fun createBackClickListener(): View.OnClickListener {
        return View.OnClickListener { backClicked(it) }
    }

    private fun backClicked(view: View) {
        callback.handleOnBackPressed()
    }

    private fun createCloseClickListener(): View.OnClickListener {
        return View.OnClickListener { closeClicked(it) }
    }

    private fun closeClicked(view: View) {
        viewModel.onDialogLoaded()
        callback.handleOnBackPressed()
    }

    fun setupViews() {
        binding.btnBack.setOnClickListener(createBackClickListener())
        binding.btnSave.setOnClickListener(createCloseClickListener())
        binding.listActor.apply {
            // Item animations are off, since every submit triggers a full notifyDataSetChanged.
            itemAnimator = null
            adapter = castAdapter
            layoutManager = GridLayoutManager(context, 4)
        }
    }

    fun observeCastList() {
        viewModel.getActorList().observe(viewLifecycleOwner) { list ->
            castAdapter.submitCastList(list)
        }
    }

    // Back press dispatcher
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Enabled from the start, so a system back press runs the slide-out while this fragment is
        // active. It is bound to this fragment's lifecycle through addCallback and removed again
        // in onDetach.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                slideOutAndClose()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onDetach() {
        callback.remove()
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShortsAddCastBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeCastList()
        // Pushes the current value straight away, and a null value shows an empty grid.
        castAdapter.submitCastList(viewModel.getActorList().value ?: emptyList())
    }

    /**
     * Slide out animation and remove this Fragment
     */
    private fun slideOutAndClose() {
        // Moves the view from x offset 0 to one full width of itself to the right, with y
        // unchanged.
        val slideOut = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )
        slideOut.duration = 400
        // fillAfter keeps the view in its end position after the 400 ms run, until removeFragment
        // commits the removal.
        slideOut.fillAfter = true
        slideOut.setAnimationListener(object : AnimationListenerAdapter() {
            override fun onAnimationEnd(animation: Animation?) {
                removeFragment()
            }
        })
        binding.root.startAnimation(slideOut)
    }

    private fun removeFragment() {
        // Only removes the fragment in layout_fragment if it is a ShortsAddCastFragment; with no
        // activity, nothing happens.
        val addCastFragment =
            (activity?.supportFragmentManager?.findFragmentById(R.id.layout_fragment) as? ShortsAddCastFragment)

        // Looks the fragment up and removes it through the activity's fragment manager, so this
        // only works when the fragment was added there.
        addCastFragment?.let { fragment ->
            val ft = getActivity()?.supportFragmentManager?.beginTransaction()
            ft?.remove(fragment)
            ft?.commit()
        }
    }

    companion object
}
