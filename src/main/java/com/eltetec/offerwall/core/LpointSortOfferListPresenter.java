/*
 * DefaultOfferListPresenter with no overrides; the constructor only passes the fragment, session,
 * host and initial items to the parent.
 */
package com.eltetec.offerwall.core;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class LpointSortOfferListPresenter extends DefaultOfferListPresenter {
    public LpointSortOfferListPresenter(Fragment fragment, UserInfo2 session, OfferwallHost host, ArrayList<OfferItem> items) {
        super(fragment, session, host, items);
    }
}
