/*
 * Contract the component must meet, because Hilt_SearchActivity casts its component to this type.
 */
package com.jalnelia.picka.ui.feature.main.story.section.search;

public interface SearchInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
