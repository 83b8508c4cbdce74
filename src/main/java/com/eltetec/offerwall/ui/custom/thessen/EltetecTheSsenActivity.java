/*
 * Offerwall screen that reuses the default activity but swaps in its own header: it inflates the
 * dedicated header layout with no parent attached and hands header handling to a
 * TheSsenOfferwallView built from this activity and the inherited item.
 */
package com.eltetec.offerwall.ui.custom.thessen;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.TheSsenOfferwallView;
import com.eltetec.offerwall.ui.base.BaseOfferwallView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

/**
 * Default offerwall screen with its own header layout. Header handling is given to a
 * TheSsenOfferwallView.
 */
public class EltetecTheSsenActivity extends EltetecDefaultActivity {
    @Override
    protected View inflateHeaderContent(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.eltetec_header_thessen, null, false);
    }

    @Override
    protected BaseOfferwallView createHeaderHandler() {
        return new TheSsenOfferwallView(EltetecTheSsenActivity.this, item);
    }
}
