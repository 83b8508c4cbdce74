/*
 * Subclass of DefaultOfferListPresenter that uses IBK layouts for the list root, the header (the
 * right-sort header layout) and each row. It opens EltetecIBKDetailActivity for an item's detail.
 * All other list behaviour comes from the parent.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.ibk.EltetecIBKDetailActivity;

import java.util.ArrayList;

/**
 * IBK 오퍼월 리스트
 */
public class IbkOfferListPresenter extends DefaultOfferListPresenter {

    public IbkOfferListPresenter(Fragment fragment, UserInfo2 session, OfferwallHost host, ArrayList<OfferItem> originalDatas) {
        super(fragment, session, host, originalDatas);
    }

    @Override
    protected View createRootView(Context context) {
        // Inflated with a null parent, so the root layout params from the XML are dropped until a
        // container adds this view.
        return LayoutInflater.from(context).inflate(R.layout.eltetec_list_view_ibk, null, false);
    }

    @Override
    protected View createHeaderView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_header_view_rightsort, parent, false);
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_ibk, parent, false);
    }

    @Override
    protected Intent createDetailIntent() {
        return new Intent(context, EltetecIBKDetailActivity.class);
    }
}
