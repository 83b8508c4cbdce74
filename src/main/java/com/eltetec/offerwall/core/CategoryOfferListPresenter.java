/*
 * Specializes the default offer list for the basic category offerwall. Rows use one of two layouts
 * chosen through OfferwallTypes, and details open in the category detail activity. Before the
 * adapter is refreshed, offers whose app keys are in the host's tab names are removed from the
 * list, and those matched keys are removed from the tab names too.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.basic_category.EltetecCategoryDetailActivity;

import java.util.ArrayList;

/**
 * 기본 카테고리 오퍼월 리스트
 */
public class CategoryOfferListPresenter extends DefaultOfferListPresenter {
    private static final String TAG = "n1";

    public CategoryOfferListPresenter(Fragment fragment, UserInfo2 session, OfferwallHost host, ArrayList<OfferItem> originalDatas) {
        super(fragment, session, host, originalDatas);
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        View view;
        // The layout is picked on each call from the context: a type B offerwall gets the finnq
        // row and every other type gets the bar premium row.
        if (OfferwallTypes.isOfferTypeB(context)) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_finnq, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_bar_premium, parent, false);
        }

        return view;
    }

    @Override
    protected Intent createDetailIntent() {
        return new Intent(context, EltetecCategoryDetailActivity.class);
    }

    @Override
    protected void removeTabItems(Context context, HeaderOfferListAdapter adapter, OfferwallHost host) {
        // 탭 목록에 포함된 항목을 리스트와 탭 목록에서 삭제
        if (getItems() == null || getItems().size() <= 0) {
            return;
        }
        if (host == null) return;
        if (host.getTabNames() == null || host.getTabNames().size() <= 0) return;
        if (adapter == null) return;
        ArrayList<String> tempAppName = new ArrayList<>();
        try {
            // Walks backwards so that removing index i does not shift items still to be checked.
            // Each removed key is remembered for the second pass.
            for (int i = getItems().size() - 1; i >= 0; i--) {
                if (host.getTabNames().contains(getItems().get(i).getAppKey())) {
                    tempAppName.add(getItems().get(i).getAppKey());
                    getItems().remove(i);
                }
            }

            // The second pass, also backwards, deletes only tab names that matched an offer. For
            // example, tab names [a, b] and offers keyed [b, c] remove offer b and leave tab names
            // [a].
            for (int i = host.getTabNames().size() - 1; i >= 0; i--) {
                if (tempAppName.contains(host.getTabNames().get(i))) {
                    host.getTabNames().remove(i);
                }
            }
            // Reached only if both passes finish. If anything throws, the trace is printed and the
            // adapter is not notified.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
