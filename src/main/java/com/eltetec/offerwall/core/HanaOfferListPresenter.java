/*
 * Keeps everything from the base presenter except the target of the detail intent, which it
 * replaces with the Hana detail activity.
 */
package com.eltetec.offerwall.core;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.ui.custom.hana.EltetecHanaDetailActivity;

import java.util.ArrayList;

/**
 * Same list as DefaultOfferListPresenter, but createIntent targets EltetecHanaDetailActivity.
 */
public class HanaOfferListPresenter extends DefaultOfferListPresenter {

    public HanaOfferListPresenter(
            Fragment fragment, UserInfo2 params, OfferwallHost host, ArrayList<OfferItem> items) {
        super(fragment, params, host, items);
    }

    @Override
    protected Intent createIntent() {
        return new Intent(context, EltetecHanaDetailActivity.class);
    }
}
