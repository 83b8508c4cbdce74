/*
 * Customizes the base list presenter by overriding its view factories, its detail intent and its
 * click handling. The detail intent targets the Toomics detail activity for every session, and
 * item clicks branch on the item's category.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.toomics.EltetecToomicsDetailActivity;

import java.util.ArrayList;

/**
 * CPS sessions use the Toomics list, header and item layouts. Other sessions use the base
 * presenter's defaults.
 */
public class ToomicsOfferListPresenter extends DefaultOfferListPresenter {
    public ToomicsOfferListPresenter(Fragment fragment, UserInfo2 session, OfferwallHost offerwall, ArrayList<OfferItem> dataList) {
        super(fragment, session, offerwall, dataList);
    }

    @Override
    protected View createRootView(Context context) {
        if (OfferUtils.isCpsOffer(session)) {
            // Inflated with no parent because it serves as the list's root view.
            return LayoutInflater.from(context).inflate(R.layout.eltetec_list_view_toomics, null, false);
        } else {
            return createDefaultListView(context);
        }
    }

    @Override
    protected View createHeaderView(ViewGroup parent) {
        if (OfferUtils.isCpsOffer(session)) {
            // attachToRoot is false, so parent supplies the layout params but the view is not
            // added to it here.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_header_view_toomics, parent, false);
        } else {
            return createDefaultHeaderView(parent);
        }
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        if (OfferUtils.isCpsOffer(session)) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_toomics, parent, false);
        } else {
            return createDefaultItemView(parent);
        }
    }

    @Override
    protected Intent createDetailIntent() {
        return new Intent(context, EltetecToomicsDetailActivity.class);
    }

    @Override
    protected void bindItem(ActivityResultLauncher<Intent> launcher, OfferItem item) {
        // Only the exact category Y opens the detail screen. Null, empty or any other value,
        // including lowercase y, goes straight to launchOffer with the launcher.
        if (!TextUtils.isEmpty(item.getCategory()) && item.getCategory().equals("Y")) {
            openOfferDetail(item);
        } else {
            launchOffer(launcher, item);
        }
    }
}
