/*
 * Shows a search screen whose search box submits to a view model shared with the hosting activity,
 * with results drawn in a Compose view. The flow runs from onCreateView, which sets binding, to
 * onViewCreated, which wires the back button and search box and then observes the view model. A
 * keyboard search action is checked and either sent to the view model or answered with a toast.
 * The view model's state flows feed the results composable, and its query LiveData is written back
 * into the search box.
 */
package app.search

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import analytics.AnalyticsLogger
import androidx.appcompat.R
import androidx.paging.PagingData
import com.jalnelia.picka.component.story.search.StorySearchResult
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import app.binding.QuerySearchBinding
import action.ActionRouter.ActionType
import kotlinx.coroutines.flow.MutableStateFlow
import app.navigation.Navigator
import scenario.ScenarioSummary
import app.util.AppUtils

class QuerySearchFragment : BaseFragment<QuerySearchBinding>() {
    /**
     * Must be assigned before viewModel is first read, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var querySearchViewModelFactory: QuerySearchViewModel.AssistedFactory

    /**
     * Scoped to the activity, so the factory and the "extra_query_string" argument are used only
     * when the activity has no instance yet; a missing argument becomes an empty query.
     */
    private val viewModel: QuerySearchViewModel by activityViewModels {
        QuerySearchViewModel.provideFactory(
            querySearchViewModelFactory,
            arguments?.getString("extra_query_string") ?: ""
        )
    }

    /**
     * Returns true to consume the search action only for a valid query; for example "   " trims to
     * empty, shows the toast and returns false so the action is not consumed.
     */
    private val editorActionListener = { v: TextView, actionId: Int, _: KeyEvent? ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val query = v.text.toString()
            if (viewModel.isValidQuery(query)) {
                viewModel.search(query)
                binding.searchView.clearFocus()
                AnalyticsLogger.logQuerySearchStory(query)
                true
            } else {
                showQueryTooShortToast()
                false
            }
        } else false
    }

    /**
     * Kept so each new toast cancels the one before it, and so onDestroy can cancel it.
     */
    private var queryToast: Toast? = null

    /**
     * Implements both the platform and appcompat listener interfaces; submits are left unclaimed
     * because searching goes through editorActionListener.
     */
    private val queryTextListener = object : SearchView.OnQueryTextListener,
        androidx.appcompat.widget.SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean = false

        override fun onQueryTextChange(newText: String?): Boolean {
            Log.v("QuerySearchActivity", "onQueryTextChange: $newText")
            val searchIcon = binding.searchIcon
            // The search icon is only shown while the query is empty
            searchIcon.isVisible = newText.isNullOrEmpty()
            return true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = QuerySearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        queryToast?.cancel()
        queryToast = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.searchView.clearFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun setupSearchView() {
        with(binding.searchView) {
            // Expands the view so the text field is shown at once instead of only an icon.
            onActionViewExpanded()
            // Uses appcompat's id for the inner text field; the !! throws if the layout has no
            // such view.
            findViewById<EditText>(R.id.search_src_text)!!.setOnEditorActionListener(
                editorActionListener
            )
            // onSearchClose returns false, so the search view still runs its own close handling
            // after the query is cleared.
            setOnCloseListener(::onSearchClose)
            setOnQueryTextListener(queryTextListener)
        }
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener(::onBackClick)
    }

    override fun setupViews() {
        setupBackButton()
        setupSearchView()
    }

    override fun observeViewModel() {
        with(viewModel) {
            // The flows themselves are passed, not their current values, so the composable sees
            // every later update.
            setSearchResultContent(
                getResultCountState(),
                getLoadMoreAvailableState(),
                getSearchResults(),
            )

            // Bound to viewLifecycleOwner so the observer stops when the view is destroyed, even
            // though the view model lives on with the activity.
            getQueryLiveData().observe(viewLifecycleOwner, ::onQueryChanged)
        }
    }

    private fun setSearchResultContent(
        resultCountState: MutableStateFlow<Int>,
        loadMoreAvailableState: MutableStateFlow<Boolean>,
        searchResults: MutableStateFlow<PagingData<ScenarioSummary>>,
    ) {
        binding.composeSearchResult.setContent {
            StorySearchResult(
                resultCountState,
                loadMoreAvailableState,
                searchResults,
                onStoryClick,
                { onLoadMoreClick() },
            )
        }
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onLoadMoreClick() {
        viewModel.loadNextPage()
    }

    private fun onSearchClose(): Boolean {
        viewModel.clearQuery()
        return false
    }

    private fun openStoryDetail(data: ScenarioSummary) {
        // Does nothing when the fragment has no context, and then logs no visit either.
        context?.also {
            Navigator.openRoute(
                it,
                ActionType.STORY,
                StoryDetailActivity.args(data.id)
            )
            AnalyticsLogger.logVisitSearchResultStory(data.id)
        }
    }

    private fun showQueryTooShortToast() {
        queryToast?.cancel()

        context?.let {
            val message = getString(com.jalnelia.picka.R.string.query_search_failure_reason_query_too_short)
            queryToast = AppUtils.makeToast(it, message)
            queryToast?.show()
        }
    }

    private fun onQueryChanged(query: String?) {
        // Sets the box for any non-empty query or any change; e.g. null from clearQuery while the
        // box shows "cat" clears the box. Submit is false, so no search is triggered.
        if (!query.isNullOrEmpty() || binding.searchView.query != query) {
            binding.searchView.setQuery(query, false)
            binding.searchView.clearFocus()
        }
    }

    /**
     * A function reference handed to the results composable as its item click callback.
     */
    private val onStoryClick = ::openStoryDetail
}
