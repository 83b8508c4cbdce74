/*
 * Forwards its fragment, session, host and items to DefaultOfferListPresenter and overrides
 * nothing, so it lists offers exactly as the base does.
 */
package com.eltetec.offerwall.core;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class EventOfferListPresenter extends DefaultOfferListPresenter {
    public EventOfferListPresenter(Fragment fragment, UserInfo2 session, OfferwallHost host, ArrayList<OfferItem> items) {
        super(fragment, session, host, items);
    }
}
