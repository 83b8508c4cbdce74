/*
 * Keeps all the list behaviour of DefaultOfferListPresenter and changes only the row view and the
 * activity an offer opens; the constructor passes everything through unchanged.
 */
package com.eltetec.offerwall.core;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.thessen.EltetecTheSsenDetailActivity;

import java.util.ArrayList;

/**
 * Replaces both the row layout and the detail activity of DefaultOfferListPresenter.
 */
public class TheSsenOfferListPresenter extends DefaultOfferListPresenter {

    public TheSsenOfferListPresenter(
            Fragment fragment, UserInfo2 params, OfferwallHost host, ArrayList<OfferItem> items) {
        super(fragment, params, host, items);
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        // attachToRoot is false, so the parent's layout params apply but the caller adds the row
        // itself.
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.eltetec_list_item_thessen, parent, false);
    }

    @Override
    protected Intent createIntent() {
        // Built with the context field inherited from the base presenter.
        return new Intent(context, EltetecTheSsenDetailActivity.class);
    }
}
