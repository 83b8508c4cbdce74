package com.eltetec.offerwall.core;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.fanplus.EltetecFanPlusDetailActivity;

import java.util.ArrayList;

/**
 * Offer list presenter whose detail screen is the fan plus detail activity.
 */
public class FanPlusOfferListPresenter extends DefaultOfferListPresenter {

    public FanPlusOfferListPresenter(Fragment fragment, UserInfo2 userInfo, OfferwallHost host, ArrayList<OfferItem> items) {
        super(fragment, userInfo, host, items);
    }

    @Override
    protected Intent createDetailIntent() {
        return new Intent(context, EltetecFanPlusDetailActivity.class);
    }

    @Override
    protected View createItemView(ViewGroup parent) {

        // CPS offers get the fan plus row layout. All other offers use the base presenter's default
        // row.
        if (OfferUtils.isCpsOffer(session)) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_fanplus, parent, false);
        } else {
            return createDefaultItemView(parent);
        }

    }

}
