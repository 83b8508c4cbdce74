/*
 * Lets the user pick keywords by category, shows matching keyword suggestions and lists the
 * scenarios found for the chosen keywords. onCreateView inflates the binding, and onViewCreated
 * then wires views and adapters before observing four view-model streams. Keyword toggles from
 * both adapters and from the Compose category list all end in the shared view model's add or
 * remove calls. The view model's loading, keyword and search streams drive the progress bar,
 * counter text and result visibility, and tapping a result opens the story detail screen.
 */
package app.keyword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.binding.KeywordSearchBinding
import app.keyword2.CategoryType
import app.keyword2.KeywordCategory
import app.navigation.Navigator
import action.ActionRouter
import com.jalnelia.picka.R
import com.jalnelia.picka.component.story.detail.keyword.KeywordListByCategory
import com.jalnelia.picka.component.story.search.SearchResultNotFound
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import offerwall.BindingFragment
import scenario.ScenarioSummary

class KeywordSearchFragment : BindingFragment<KeywordSearchBinding>() {

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; the
     * factory, and so the category argument below, only matters when the view model is first
     * created.
     */
    private val viewModel: KeywordViewModel by activityViewModels(
        factoryProducer = { createViewModelFactory() },
    )

    /**
     * One listener shared by the selected and suggestion adapters: a true flag adds the keyword,
     * false removes it.
     */
    private val keywordListener: (CategoryType, String, Boolean) -> Unit =
        { type, name, selected -> applyKeywordChange(type, name, selected) }

    /**
     * Lazy, so each adapter is built on first use in setup and the same instance then receives
     * every later submitList.
     */
    private val selectedAdapter by lazy { createSelectedAdapter() }
    private val suggestionAdapter by lazy { createSuggestionAdapter() }
    private val resultAdapter by lazy { createResultAdapter() }

    private fun createSelectedAdapter(): KeywordByCategoryListAdapter =
        KeywordByCategoryListAdapter(keywordListener)

    private fun createSuggestionAdapter(): KeywordSuggestionAdapter =
        KeywordSuggestionAdapter(keywordListener)

    private fun createResultAdapter(): KeywordResultAdapter =
        KeywordResultAdapter(::openStoryDetail)

    private fun createViewModelFactory(): KeywordViewModel.Factory {
        // A missing argument or a value that is not a List gives an empty category list; each
        // element of a List is cast to KeywordCategory.
        val categories = arguments
            ?.getSerializable("extra_keyword_category_list")
            ?.let { (it as? List<*>)?.map { item -> item as KeywordCategory } }
            .orEmpty()

        return KeywordViewModel.Factory(categories)
    }

    private fun applyKeywordChange(categoryType: CategoryType, keyword: String, selected: Boolean) {
        if (selected) {
            viewModel.addKeyword(categoryType, keyword)
        } else {
            viewModel.removeKeyword(categoryType, keyword)
        }
    }

    private fun openStoryDetail(scenario: ScenarioSummary) {
        // Does nothing when the fragment is no longer attached to a context.
        val context = context ?: return

        Navigator.openRoute(
            context,
            ActionRouter.ActionType.STORY,
            StoryDetailActivity.args(scenario.id),
        )
    }

    /**
     * Runs before viewModelInit so every adapter is attached before the observers start delivering
     * data.
     */
    fun setupViews() {
        setupBackButton()
        setupSelectedList()
        setupSuggestionList()
    }

    private fun setupSelectedList() {
        binding.keywordCategoryList.adapter = selectedAdapter
    }

    private fun setupSuggestionList() {
        binding.selectedKeywordContainer.adapter = suggestionAdapter
        binding.btnClearAll.setOnClickListener(::onClearClick)

        // The default vertical divider drawable is replaced only when the resource resolves; a
        // null lookup keeps the default.
        binding.rvKeywordSearch.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also { dividerItemDecoration ->
                ResourcesCompat.getDrawable(resources, R.drawable.empty_image_8, null)
                    ?.let(dividerItemDecoration::setDrawable)
            }
        )
        binding.rvKeywordSearch.adapter = resultAdapter

        // Starting state: no spinner and the result group hidden until the first search result
        // arrives.
        binding.progressBarKeywordSearch.hide()
        binding.textScenarioNotFound.setContent {
            SearchResultNotFound()
        }
        binding.groupSearchResult.visibility = View.INVISIBLE
    }

    private fun onClearClick(v: View) {
        viewModel.clearKeywords()
    }

    private fun setupBackButton() {
        binding.btnBack.setOnClickListener(::onBackClick)
    }

    private fun onBackClick(v: View) {
        activity?.finish()
    }

    private fun setKeywordListContent(list: List<KeywordOptionList>) {
        binding.composeKeywordList.setContent {
            KeywordListContent(list)
        }
    }

    /**
     * Height cap is 98dp per category plus 2dp, e.g. 3 categories give 49 × 3 × 2 + 2 = 296dp.
     */
    @Composable
    private fun KeywordListContent(list: List<KeywordOptionList>) {
        // Caps the list height based on the number of categories.
        LazyColumn(
            modifier = Modifier.heightIn(max = 49.dp.times(list.size).times(2).plus(2.dp)),
        ) {
            buildKeywordList(list)
        }
    }

    /**
     * Each category is preceded by a divider and the last one is also followed by one, so n
     * categories draw n + 1 dividers.
     */
    private fun LazyListScope.buildKeywordList(list: List<KeywordOptionList>) =
        itemsIndexed(list) { index, item ->
                Divider(
                    color = colorResource(id = R.color.divider_secondary),
                    thickness = 1.dp
                )
                // checkedCandidates is copied into a fresh snapshot state list whenever this item
                // is composed again.
                KeywordListByCategory(
                    categoryType = item.categoryType,
                    keywordList = item.candidates,
                    checkedKeywordList = item.checkedCandidates.toMutableStateList(),
                    onClickKeyword = { categoryType, candidate, check ->
                        if (check) {
                            viewModel.addKeyword(categoryType, candidate)
                        } else {
                            viewModel.removeKeyword(categoryType, candidate)
                        }
                    },
                )
            if (index == list.lastIndex) {
                Divider(
                    color = colorResource(id = R.color.divider_secondary),
                    thickness = 1.dp
                )
            }
        }

    /**
     * Only a true value acts; hiding the spinner afterwards is left to onResultsChanged or
     * showEmptyState.
     */
    private fun onSearchReset(reset: Boolean) {
        if (reset) {
            binding.progressBarKeywordSearch.show()
            binding.textKeywordSearchCount.text = ""
            resultAdapter.submitList(emptyList())
            binding.groupSearchResult.visibility = View.INVISIBLE
        }
    }

    /**
     * Flattens categories into pairs, e.g. a category of type T with keywords [a, b] becomes (T,
     * a), (T, b).
     */
    private fun onResultsChanged(list: List<KeywordCategory>) {
        val keywordCategories = list.flatMap { category ->
            category.list.map { keyword -> category.categoryType to keyword }
        }

        suggestionAdapter.submitList(keywordCategories)
        // Old scenario results are cleared whenever the suggestions change.
        resultAdapter.submitList(emptyList())

        // With suggestions present the spinner keeps running until onCounterUpdate delivers search
        // results.
        if (keywordCategories.isEmpty()) {
            binding.progressBarKeywordSearch.hide()
        }
    }

    /**
     * The counter text updates at once, while the empty state is applied only in the commit
     * callback, after the diffed list is shown.
     */
    private fun onCounterUpdate(list: List<ScenarioSummary>) {
        binding.textKeywordSearchCount.text =
            getString(R.string.search_result_counter_formatter, list.size)
        resultAdapter.submitList(list) { showEmptyState(list) }
    }

    private fun showEmptyState(list: List<ScenarioSummary>) {
        binding.groupSearchResult.visibility = View.VISIBLE
        // The not-found message is shown only for an empty result list.
        binding.textScenarioNotFound.visibility =
            if (list.isNotEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.progressBarKeywordSearch.hide()
    }


    /**
     * Observers are bound to the view lifecycle, so this must run after the view exists; each
     * LiveData delivers its latest value once the view starts.
     */
    fun viewModelInit() {
        viewModel.selectedCategories.observe(viewLifecycleOwner, ::setKeywordListContent)
        viewModel.loading.observe(viewLifecycleOwner, ::onSearchReset)
        viewModel.keywordCategories.observe(viewLifecycleOwner, ::onResultsChanged)
        viewModel.searchedCategories.observe(viewLifecycleOwner, ::onCounterUpdate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigns the base class's binding field, which every setup method reads, so it must
        // happen before onViewCreated.
        binding = KeywordSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        viewModelInit()
    }
}
