/*
 * Interface the activity component must implement, because Hilt_RankDetailActivity casts its
 * component to it.
 */
package com.jalnelia.picka.ui.feature.main.story.section.rank;

public interface RankDetailInjector {
  void injectRankDetailActivity(RankDetailActivity rankDetailActivity);
}
