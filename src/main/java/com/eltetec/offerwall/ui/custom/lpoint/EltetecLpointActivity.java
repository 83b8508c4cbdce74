package com.eltetec.offerwall.ui.custom.lpoint;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.LpointOfferwallView;
import com.eltetec.offerwall.ui.base.BaseOfferwallView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

/**
 * Default offerwall screen with its own header layout and title. The header is handled by a
 * LpointOfferwallView, and the header color is turned off.
 */
public class EltetecLpointActivity extends EltetecDefaultActivity {
    @Override
    protected View inflateHeaderContent(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.eltetec_header_lpoint, null, false);
    }

    @Override
    protected String getHeaderTitleText() {
        return getString(R.string.eltetec_offerwall_lpoint_title);
    }

    @Override
    protected BaseOfferwallView createHeaderHandler() {
        return new LpointOfferwallView(EltetecLpointActivity.this, item);
    }

    @Override
    protected boolean hasHeaderColor() {
        return false;
    }
}
