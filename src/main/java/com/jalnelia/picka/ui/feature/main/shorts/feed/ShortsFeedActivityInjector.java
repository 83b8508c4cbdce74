/*
 * Declares the single injection call that receives a ShortsFeedActivity to populate.
 */
package com.jalnelia.picka.ui.feature.main.shorts.feed;

public interface ShortsFeedActivityInjector {
    void injectShortsFeedActivity(ShortsFeedActivity shortsFeedActivity);
}
