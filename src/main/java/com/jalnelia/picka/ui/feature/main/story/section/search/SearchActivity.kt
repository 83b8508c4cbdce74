/*
 * Hosts a search screen and picks its fragment from the search type extra in the launching intent.
 * Every intent extra is passed on to that fragment as its arguments. The companion builds those
 * extras in one of two ways: directly through buildBundle, or from a JSON string through
 * bundleFor, which picks Query when a non-empty query_string is present and Keyword otherwise. A
 * has_created flag written in onSaveInstanceState stops the query-visit analytics event from
 * firing again after the activity is recreated.
 */
package com.jalnelia.picka.ui.feature.main.story.section.search

import android.os.Bundle
import analytics.AnalyticsLogger
import binding.ActivitySearchBinding
import com.jalnelia.picka.R
import dagger.hilt.android.AndroidEntryPoint
import app.keyword.KeywordSearchFragment
import app.keyword2.CategoryType
import app.keyword2.KeywordCategory
import app.navigation.NavigationFlags
import app.search.QuerySearchFragment
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {

    private val binding by lazy { ActivitySearchBinding.inflate(layoutInflater, null, false) }

    private fun showSearchType(searchType: SearchType) {
        binding.run {
            showFragment(searchType)
        }
    }

    private fun showFragment(searchType: SearchType) {
        // Copies all intent extras, so the fragment reads the same search type, query and keyword
        // list keys that buildBundle wrote; missing extras give an empty bundle.
        val bundle = Bundle().apply { putAll(intent.extras ?: Bundle()) }
        // Only Keyword maps to KeywordSearchFragment, and every other type opens
        // QuerySearchFragment.
        val clazz = when (searchType) {
            SearchType.Keyword -> KeywordSearchFragment::class.java
            else -> QuerySearchFragment::class.java
        }
        replaceFragmentByClass(R.id.fragment_search, clazz, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing or unknown extra falls back to Query through fromValue.
        val searchType = SearchType.fromValue(intent.getStringExtra(SearchIntents.EXTRA_SEARCH_TYPE))
        // Log the query search visit only on first creation, not when the activity is recreated
        if (savedInstanceState?.getBoolean("has_created") != true) {
            if (searchType == SearchType.Query) {
                savedInstanceState?.putBoolean("has_created", false)
                AnalyticsLogger.logVisitSearchStory()
            }
        }
        showSearchType(searchType)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // After recreation, onCreate sees true here and skips logging the visit.
        outState.putBoolean("has_created", true)
    }

    companion object SearchIntents : NavigationFlags {
        private const val EXTRA_SEARCH_TYPE = "extra_search_type"
        private const val EXTRA_QUERY_STRING = "extra_query_string"
        private const val EXTRA_KEYWORD_CATEGORY_LIST = "extra_keyword_category_list"

        /**
         * The list is wrapped in an ArrayList so it can be stored with putSerializable; the
         * defaults give a null query and an empty list.
         */
        fun buildBundle(
            searchType: SearchType, queryString: String? = null,
            keywordCategoryList: List<KeywordCategory> = emptyList()
        ) = emptyBundle().apply {
            putString(EXTRA_SEARCH_TYPE, searchType.value)
            putString(EXTRA_QUERY_STRING, queryString)
            putSerializable(EXTRA_KEYWORD_CATEGORY_LIST, ArrayList(keywordCategoryList))
        }

        /**
         * For example, {"query_string":"cat"} gives Query with "cat" and no categories, while
         * {"keyword_category_list":[{"category":"X","list":["a"]}]} gives Keyword with one
         * category when X equals a CategoryType label.
         */
        override fun bundleFor(value: String): Bundle {
            val keywordCategoryArray: List<KeywordCategory> = try {
                JSONObject(value).getJSONArray("keyword_category_list")
                    .let { array ->
                        ArrayList<KeywordCategory>().apply {
                            (0 until array.length()).forEach {
                                val categoryString = array.getJSONObject(it).getString("category")
                                // An entry whose label matches no CategoryType is skipped, and the
                                // parse continues.
                                CategoryType.entries.find { category -> category.label == categoryString }
                                    ?.let { category ->
                                        val itemArray = array.getJSONObject(it).getJSONArray("list")
                                        val itemList = ArrayList<String>().apply {
                                            for (i in 0 until itemArray.length()) {
                                                add(itemArray.getString(i))
                                            }
                                        }
                                        add(KeywordCategory(category, itemList))
                                    }
                            }
                        }
                    }
            } catch (_: JSONException) {
                emptyList()
            } catch (_: Exception) {
                emptyList<KeywordCategory>()
            }
            // The query is parsed separately, so a missing query_string does not discard the
            // keyword list.
            val queryString = try {
                JSONObject(value).getString("query_string")
            } catch (_: Exception) {
                null
            }
            // An empty query string counts as no query, so "" selects Keyword.
            return buildBundle(
                if (queryString.isNullOrEmpty().not()) SearchType.Query else SearchType.Keyword,
                queryString,
                keywordCategoryArray
            )
        }
    }
}
