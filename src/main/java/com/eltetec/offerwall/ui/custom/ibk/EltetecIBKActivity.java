/*
 * IBK offerwall screen with its own header layout and header handler. It also reports itself as
 * not standard.
 */
package com.eltetec.offerwall.ui.custom.ibk;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.IbkOfferwallView;
import com.eltetec.offerwall.ui.base.BaseOfferwallView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecIBKActivity extends EltetecDefaultActivity {

    @Override
    protected View inflateHeaderContent(LayoutInflater layoutInflater) {
        // The view is inflated without a parent and returned unattached.
        return layoutInflater.inflate(R.layout.eltetec_header_ibk, null, false);
    }

    @Override
    protected BaseOfferwallView createHeaderHandler() {
        return new IbkOfferwallView(this, item);
    }

    @Override
    public boolean isStandard() {
        // Returning false makes the inherited hasHeaderColor return false for this screen.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
