/*
 * Offerwall view for the category type that takes its tab titles and per-tab filtering from the
 * default implementations in DefaultOfferwallView.
 */
package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryOfferwallView extends DefaultOfferwallView {
    public CategoryOfferwallView(FragmentActivity activity, UserInfo2 session) {
        super(activity, session);
    }

    @Override
    protected List<Integer> getTabTitles() {
        return getDefaultTabTitles();
    }

    @Override
    protected ArrayList<OfferItem> filterByTab(final ArrayList<OfferItem> data, final int position) {
        return defaultFilterByTab(data, position);
    }
}
