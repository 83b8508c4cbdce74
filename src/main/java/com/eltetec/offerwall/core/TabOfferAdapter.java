package com.eltetec.offerwall.core;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class TabOfferAdapter extends DefaultOfferListPresenter {
    public TabOfferAdapter(Fragment fragment, UserInfo2 session, OfferwallHost host, ArrayList<OfferItem> items) {
        super(fragment, session, host, items);
    }
}
