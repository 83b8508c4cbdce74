/*
 * Declares the single injection call that receives a ShortsCreatorActivity to populate.
 */
package com.jalnelia.picka.ui.feature.main.shorts.creator;

public interface ShortsCreatorActivityInjector {
    void injectShortsCreatorActivity(ShortsCreatorActivity shortsCreatorActivity);
}
