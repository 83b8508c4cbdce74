/*
 * Shows one page of the editor guide, whose title, description and Lottie animation are chosen by
 * an index passed in through the fragment arguments. newInstance stores the index, the lazy
 * guideIndex reads it back once, and onViewCreated fills the views from it. The layout is inflated
 * in onCreateView, so bindContent must not run before that.
 */
package app.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ShortsEditorGuideBinding2
import com.jalnelia.picka.R
import offerwall.BindingFragment

class GuideFragment : BindingFragment<ShortsEditorGuideBinding2>() {

    private val guideIndex: Int by lazy {
        // A missing argument bundle gives 0, the first page.
        arguments?.getInt(ARGS_GUIDE_INDEX) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned here because bindContent reads it from onViewCreated.
        binding = ShortsEditorGuideBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
        setupListeners()
    }

    fun bindContent() {
        // Only index 0 selects the first set. Any other value, such as 1 or 5, selects the second
        // title, description and animation.
        binding.textGuideTitle.text = if (guideIndex == 0) {
            getString(R.string.shorts_editor_guide_title_01)
        } else {
            getString(R.string.shorts_editor_guide_title_02)
        }

        binding.textGuideDescription.text = if (guideIndex == 0) {
            getString(R.string.shorts_editor_guide_description_01)
        } else {
            getString(R.string.shorts_editor_guide_description_02)
        }

        binding.lottieShortsEditorGuide.setAnimation(if (guideIndex == 0) R.raw.lottie_shorts_editor_guide_01 else R.raw.lottie_shorts_editor_guide_02)
    }

    fun setupListeners() {
    }

    companion object {
        private const val ARGS_GUIDE_INDEX = "ARGS_GUIDE_INDEX"

        /**
         * Arguments are used so the index survives the fragment being recreated by the system.
         */
        fun newInstance(index: Int) = GuideFragment().apply {
            arguments = Bundle().apply {
                putInt(ARGS_GUIDE_INDEX, index)
            }
        }
    }
}
