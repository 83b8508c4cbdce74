/*
 * Shows a single image, named by a URL kept in the fragment arguments, as a one-page pager with a
 * back button. newInstance puts the URL into the arguments bundle before the view exists.
 * onCreateView inflates the binding, and onViewCreated then wires the back button and attaches the
 * adapter.
 */
package com.jalnelia.picka.ui.feature.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import offerwall.BindingFragment
import app.binding.FragmentImageBinding

class ImageFragment : BindingFragment<FragmentImageBinding>() {
    /**
     * Read lazily and is null when there are no arguments or no such key; showImage then leaves
     * the pager without an adapter.
     */
    private val imageUrl by lazy { arguments?.getString(ARG_IMAGE_URL) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpBackButton()
        showImage()
    }

    private fun showImage() {
        imageUrl?.let { url ->
            binding.pagerPhoto.adapter =
                ImagePagerAdapter(arrayListOf(url))
        }
    }

    fun setUpBackButton() {
        binding.btnBack.setOnClickListener {
            // Hands the press to the host activity's back handling, and does nothing once the
            // fragment is detached and activity is null.
            activity?.onBackPressed()
        }
    }

    companion object {
        private const val ARG_IMAGE_URL = "imageUrl"

        fun newInstance(imageUrl: String): ImageFragment {
            return ImageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_IMAGE_URL, imageUrl)
                }
            }
        }
    }
}
