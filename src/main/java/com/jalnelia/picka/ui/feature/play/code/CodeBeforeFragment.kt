/*
 * Shows the before image from the shared view model's current result. A tap anywhere on the view
 * moves on to PlayCodeFragment through the host activity, which must be a CodeActivity.
 */
package com.jalnelia.picka.ui.feature.play.code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.FragmentCodeBeforeImageBinding
import app.image.ImageLoader
import offerwall.BindingFragment

class CodeBeforeFragment : BindingFragment<FragmentCodeBeforeImageBinding>() {
    private val viewModel by activityViewModels<PlayCodeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCodeBeforeImageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        loadBeforeImage()
    }

    fun setupListeners() {
        // The listener sits on the root, so the whole screen area acts as the switch.
        binding.root.setOnClickListener { onSwitchClick(it) }
    }

    private fun onSwitchClick(it: View) {
        (activity as CodeActivity).showFallbackFragment()
    }

    fun loadBeforeImage() {
        val codeData = viewModel.resultLiveData.value?.peek()
        // With no result present when the view is created, nothing is loaded and the image stays
        // empty.
        codeData?.let {
            context?.let { ctx ->
                ImageLoader.loadImage(ctx, it.beforeImage, binding.imageBefore)
            }
        }
    }
}
