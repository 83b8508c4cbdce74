/*
 * Shows the story sections shared through two activity-scoped view models, and lets each tapped
 * item open a destination through Navigator. onViewCreated first queues the adapter hookup, then
 * registers the observers. New section lists go into the adapter, and a launching flag switches
 * between a loading indicator and the list.
 */
package com.jalnelia.picka.ui.feature.main.story

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.StorySectionBinding
import app.navigation.Navigator
import app.story.section.StorySectionAdapter
import com.jalnelia.picka.component.common.progress.ContentLoadingIndicator
import main.MainViewModel

class StorySectionFragment : Hilt_StorySectionFragment<StorySectionBinding>() {
    private val storyViewModel: MainViewModel by activityViewModels()
    private val listViewModel: StoryTabViewModel by activityViewModels()

    /**
     * A null action is ignored. A non-null action is opened from this fragment, together with the
     * item's source.
     */
    private val sectionAdapter = StorySectionAdapter { action, source ->
        action?.let { Navigator.openFromFragment(this@StorySectionFragment, it, source) }
    }

    override fun setupObservers() {
        super.setupObservers()
        listViewModel.displayTabs.observe(viewLifecycleOwner) { sections ->
            val wasEmpty = sectionAdapter.itemCount == 0
            sectionAdapter.submitList(sections) {
                // Jump to the top only when the list is filled for the first time.
                if (wasEmpty) binding.recyclerViewStorySection.scrollToPosition(0)
            }
        }
        // Each emission rebuilds the Compose content. The list is set to GONE while launching is
        // true.
        storyViewModel.getLaunching().observe(viewLifecycleOwner) { isLaunching ->
            binding.composeView.setContent {
                ContentLoadingIndicator(isLoading = isLaunching)
            }
            val visibility = if (isLaunching) View.GONE else View.VISIBLE
            binding.recyclerViewStorySection.visibility = visibility
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StorySectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOfferwallSdk()
        setupObservers()
    }

    override fun initOfferwallSdk() {
        // The adapter is attached only once the lifecycle reaches STARTED and
        // super.initOfferwallSdk has returned. Lists submitted earlier are held by the adapter
        // until then.
        lifecycleScope.launchWhenStarted {
            super.initOfferwallSdk()
            binding.recyclerViewStorySection.adapter = sectionAdapter
        }
    }
}
