/*
 * Shows a single image full-screen. newInstance stores the address in the arguments bundle and the
 * lazy property reads it back later. Once the view exists, the pager gets a one-page adapter for
 * that address, and the back button hands control to the host activity's back handling.
 */
package app.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.ImageFragmentBinding
import app.ui.base.BaseFragment

class PhotoFragment : BaseFragment<ImageFragmentBinding>() {
    /**
     * Lazy, so the bundle is read on first use, after the arguments are attached. It is null when
     * the arguments or the key are missing.
     */
    private val imageUrl: String? by lazy {
        arguments?.getString("imageUrl")
    }

    companion object {
        fun newInstance(imageUrl: String): PhotoFragment {
            val fragment = PhotoFragment()
            val args = Bundle()
            args.putString("imageUrl", imageUrl)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        setupBackButton()
        initPager()
    }

    fun setupBackButton() {
        binding.imageBack.setOnClickListener { goBack(it) }
    }

    private fun goBack(view: View) {
        lifecycleActivity?.onBackPressed()
    }

    private fun initPager() {
        // With no address the pager gets no adapter and stays empty.
        imageUrl?.let {
            binding.pagerPhoto.adapter = ImagePagerAdapter(arrayListOf(it))
        }
    }
}
