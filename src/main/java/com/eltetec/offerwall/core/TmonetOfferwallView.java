/*
 * Sets up the default offerwall view for a two-tab layout: tabs are always on, both tabs show the
 * same offer list, and the contact screen opens with its own title and the contact inquiry type.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.eltetec.offerwall.R;

import java.util.ArrayList;
import java.util.List;

public class TmonetOfferwallView extends DefaultOfferwallView {

    public TmonetOfferwallView(FragmentActivity activity, UserInfo2 userInfo) {super(activity, userInfo);}

    @Override
    protected boolean isTabbed() {
        return true;
    }

    @Override
    protected ArrayList<OfferItem> filterByTab(final ArrayList<OfferItem> items, final int position) {
        if (items != null && items.size() > 0) {
            setFooterVisible(OfferUtils.isCpsOffer(getUserInfo()));
            return items;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    protected Intent buildContactIntent(Context context) {
        final Intent intent = buildBaseIntent(context);
        intent.putExtra("ELTETEC_OFFERWALL_CONTACT_TITLE", context.getString(R.string.eltetec_offerwall_contact_title));
        // The type is sent as the enum ordinal, so reordering InquiryType changes the value sent.
        intent.putExtra("ELTETEC_OFFERWALL_CONTACT_TYPE", InquiryType.contact.ordinal());
        return intent;
    }

    @Override
    protected List<Integer> getTabTitles() {
        // Returns string resource ids, one per tab, in display order.
        final List<Integer> titles = new ArrayList<>();
        titles.add(R.string.eltetec_offerwall_tmonet_tab_1);
        titles.add(R.string.eltetec_offerwall_tmonet_tab_2);
        return titles;
    }
}
