/*
 * KB Pay offerwall screen. It shares the lpoint header layout with the category screen and uses a
 * ListOfferwallView as its header handler.
 */
package com.eltetec.offerwall.ui.custom.kbpay;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.ListOfferwallView;
import com.eltetec.offerwall.ui.base.BaseOfferwallView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecKbPayActivity extends EltetecDefaultActivity {

    @Override
    protected View inflateHeaderContent(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.eltetec_header_lpoint, null, false);
    }

    @Override
    protected BaseOfferwallView createHeaderHandler() {
        return new ListOfferwallView(this, item);
    }
}
