/*
 * Shows the before image of the current code. A tap anywhere in its container asks the hosting
 * CodeActivity to show the result fragment. The image comes from the code data in the
 * CodeViewModel this fragment shares with its activity. That data is read once, when the view is
 * created.
 */
package app.codeplay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding2.CodeBeforeImageBinding
import app.currency.ImageLoader
import app.ui.base.BaseFragment
import com.jalnelia.picka_english.ui.feature.play.code.CodeActivity

class CodeBeforeFragment : BaseFragment<CodeBeforeImageBinding>() {

    private val viewModel: CodeViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setBinding(CodeBeforeImageBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        loadBeforeImage()
    }

    fun setupListeners() {
        binding.container.setOnClickListener(::onNextClicked)
    }

    fun loadBeforeImage() {
        // Nothing loads if the view model holds no code data yet or the fragment has no context.
        viewModel.codeData.value?.content?.let { codeData ->
            context?.let { context ->
                ImageLoader.loadWithDefaultColor(context, codeData.beforeImage, binding.imageBefore)
            }
        }
    }

    private fun onNextClicked(view: View) {
        (activity as CodeActivity).showResultFragment()
    }
}
