/*
 * Forwards every ViewPager2 page selection to an AmaContentProgressBar, logging the new position
 * first.
 */
package com.jalnelia.picka.ui.feature.main.story.section.ama;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

public final class AmaContentPageChangeListener extends ViewPager2.OnPageChangeCallback {

    final AmaContentProgressBar progressBar;

    AmaContentPageChangeListener(AmaContentProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        Log.d("AmaContentProgressBar", "onPageSelected: " + position);
        // The bar receives the zero-based page index unchanged, so it tracks the visible page.
        progressBar.setPosition(position);
    }
}
