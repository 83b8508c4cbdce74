/*
 * Category offerwall screen: it uses its own header layout and a category header handler, and
 * takes its title from the item's menu category. The header color is always off, whatever
 * isStandard returns.
 */
package com.eltetec.offerwall.ui.custom.basic_category;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.CategoryOfferwallView;
import com.eltetec.offerwall.ui.base.BaseOfferwallView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecCategoryActivity extends EltetecDefaultActivity {

    @Override
    protected View inflateHeaderContent(LayoutInflater layoutInflater) {
        // Passing a null parent with attachToRoot false returns the view unattached, and the
        // root's XML layout params are not applied.
        return layoutInflater.inflate(R.layout.eltetec_header_lpoint, null, false);
    }

    @Override
    protected String getHeaderTitleText() {
        // When the inherited item is null, no title is returned.
        if (item != null) {
            int menuCategory;
            // Categories 1 to 4 map to the finance, CPA, social and CPS title strings in that
            // order. For example, category 3 gives the social title. Any other value returns null
            // at once, so getString is never called with an unset id.
            switch (item.getMenuCategory()) {
                case 1:
                    menuCategory = R.string.eltetec_offerwall_lpoint_title_finance;
                    break;

                case 2:
                    menuCategory = R.string.eltetec_offerwall_lpoint_title_cpa;
                    break;

                case 3:
                    menuCategory = R.string.eltetec_offerwall_lpoint_title_social;
                    break;

                case 4:
                    menuCategory = R.string.eltetec_offerwall_lpoint_title_cps;
                    break;

                default:
                    return null;
            }
            return getString(menuCategory);
        }
        return null;
    }

    @Override
    protected BaseOfferwallView createHeaderHandler() {
        return new CategoryOfferwallView(this, item);
    }

    @Override
    protected boolean hasHeaderColor() {
        // This overrides the inherited check on isStandard, so the header is never colored.
        return false;
    }
}
