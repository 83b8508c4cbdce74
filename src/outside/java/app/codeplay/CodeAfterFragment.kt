/*
 * Shows the after image of the current code and confirms the code when it is tapped. The image
 * comes from the CodeViewModel this fragment shares with its activity. The type string comes from
 * the arguments set by newInstance. A tap passes that type, with the scenario id from PlayControl,
 * to RequestSender.sendOkCode, then asks the hosting CodeActivity to complete the code.
 */
package app.codeplay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding2.FragmentCodeAfterImageBinding
import app.currency.ImageLoader
import app.play.PlayControl
import app.protocol.request.RequestSender
import app.ui.base.BaseFragment
import com.jalnelia.picka_english.ui.feature.play.code.CodeActivity

class CodeAfterFragment : BaseFragment<FragmentCodeAfterImageBinding>() {

    private val viewModel: CodeViewModel by activityViewModels()

    /**
     * Null when the fragment was not built through newInstance, and then taps do nothing.
     */
    private val type by lazy { arguments?.getString("type") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setBinding(FragmentCodeAfterImageBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        loadAfterImage()
    }

    fun setupListeners() {
        binding.layoutAfter.setOnClickListener(::onCodeConfirmClicked)
    }

    private fun onCodeConfirmClicked(view: View) {
        val s = type ?: return

        RequestSender.sendOkCode(PlayControl.instance.scenarioId, s)
        (activity as CodeActivity).completeCode()
    }

    fun loadAfterImage() {
        // Reads the current value once, so the image stays unloaded if no code data has arrived
        // yet or the context is gone.
        viewModel.codeData.value?.content?.let { codeData ->
            context?.let { context ->
                ImageLoader.loadWithDefaultColor(context, codeData.afterImage, binding.imageAfter)
            }
        }
    }

    companion object {
        fun newInstance(type: String) = CodeAfterFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
            }
        }
    }
}
