/*
 * Shows the after image for a chosen code type and, on confirmation, sends that type and returns
 * to play through the host activity. The type comes from the arguments set in create. The image
 * comes from the shared view model's current result.
 */
package com.jalnelia.picka.ui.feature.play.code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.FragmentCodeAfterImageBinding
import app.image.ImageLoader
import app.play.PlayControl
import offerwall.BindingFragment
import outbound.RequestSender

class CodeAfterFragment : BindingFragment<FragmentCodeAfterImageBinding>() {
    private val viewModel by activityViewModels<PlayCodeViewModel>()
    /**
     * This is null when the fragment was built without create, and onConfirm then does nothing.
     */
    private val type by lazy { arguments?.getString(ARG_TYPE) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCodeAfterImageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        loadAfterImage()
    }

    fun setupListeners() {
        binding.content.setOnClickListener { onConfirmClick(it) }
    }

    private fun onConfirmClick(it: View) {
        onConfirm()
    }

    /**
     * Runs on a tap on the content and on the activity's back press. It assumes the host is
     * CodeActivity.
     */
    fun onConfirm() {
        type?.let {
            RequestSender.sendOkCode(PlayControl.scenarioId, it)
            (activity as CodeActivity).finishToNext()
        }
    }

    fun loadAfterImage() {
        val codeData = viewModel.resultLiveData.value?.peek()
        codeData?.let {
            // If the fragment is detached and has no context, the image is skipped.
            context?.let { ctx ->
                ImageLoader.loadImage(ctx, it.afterImage, binding.imageAfter)
            }
        }
    }

    companion object {
        fun create(type: String): CodeAfterFragment {
            return CodeAfterFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TYPE, type)
                }
            }
        }

        private const val ARG_TYPE = "type"
    }
}
