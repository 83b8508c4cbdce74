/*
 * Subclass of DefaultOfferwallView for IBK with two fixed tabs and a third one that appears unless
 * the view options disable CPS. getTabTitles, getInitialTabPosition and filterByTab must keep the
 * same tab order, because position 2 exists only when the third title is added. The view also
 * swaps in its own footer and tab layouts.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.eltetec.offerwall.R;

import java.util.ArrayList;
import java.util.List;

public class IbkOfferwallView extends DefaultOfferwallView {
    public IbkOfferwallView(FragmentActivity activity, UserInfo2 session) {
        super(activity, session);
    }

    @Override
    protected View createFooterView(LayoutInflater inflater) {
        // 푸터 view
        return inflater.inflate(R.layout.eltetec_footer_bar_premium, null, false);
    }

    @Override
    protected View createTabView(Context context) {
        // 사이드갭인 오퍼월 - view
        return LayoutInflater.from(context).inflate(R.layout.eltetec_tab_view_side_gap, null, false);
    }

    @Override
    protected boolean applyTabBackground() {
        // 사이드갭인 오퍼월 - 색상 변경
        tabView.setBackgroundColor(ContextCompat.getColor(context, R.color.eltetec_white));
        // The background is set on tabView directly, and false is returned to the parent.
        return false;
    }

    @Override
    protected int getInitialTabPosition() {
        int position;
        int menuCategory = getUserInfo().getMenuCategory();
        // Maps the menu category to a tab: 1 or 2 give 0 and 3 gives 1. 4 gives 2 only when CPS is
        // enabled; e.g. 4 with CPS disabled, or any other value, falls back to 0.
        if (menuCategory == 1 || menuCategory == 2) {
            position = 0;
        } else if (menuCategory == 3) {
            position = 1;
        } else if (menuCategory == 4 && !getUserInfo().getViewOptions().isCpsDisabled()) {
            position = 2;
        } else {
            position = 0;
        }
        return position;
    }

    @Override
    protected List<Integer> getTabTitles() {
        List<Integer> tabNames = new ArrayList<>();
        tabNames.add(R.string.eltetec_offerwall_ibk_tab1);
        tabNames.add(R.string.eltetec_offerwall_ibk_tab2);
        if (!getUserInfo().getViewOptions().isCpsDisabled()) {
            tabNames.add(R.string.eltetec_offerwall_ibk_tab3);
        }
        return tabNames;
    }

    @Override
    protected ArrayList<OfferItem> filterByTab(final ArrayList<OfferItem> data, final int position) {
        ArrayList<OfferItem> items = new ArrayList<>();
        // Null or empty input returns a new empty list, never null.
        if (data == null || data.size() <= 0) {
            return items;
        }
        // Positions other than 0, 1 and 2 return the empty list.
        if (position == 0) {
            for (int i = 0; i < data.size(); i++) {
                // Tab 0 leaves out everything tabs 1 and 2 take; an item of type 3 that is also
                // special is listed in both tab 1 and tab 2.
                if (!(data.get(i).getOfferType() == 3 || data.get(i).getOfferType() == 4 || data.get(i).isSpecialOffer())) {
                    items.add(data.get(i));
                }
            }
        } else if (position == 1) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getOfferType() == 3) {
                    items.add(data.get(i));
                }
            }
        } else if (position == 2) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getOfferType() == 4 || data.get(i).isSpecialOffer()) {
                    items.add(data.get(i));
                }
            }
        }
        return items;
    }
}
