/*
 * IBK detail screen: it sets a white status bar color, applies a status bar style after creation,
 * and uses the IBK detail layout.
 */
package com.eltetec.offerwall.ui.custom.ibk;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

public class EltetecIBKDetailActivity extends EltetecDefaultDetailActivity {

    @Override
    protected int getStatusBarColor() {
        // The color is resolved from resources through ContextCompat for this activity.
        return ContextCompat.getColor(this, R.color.eltetec_white);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the base setup is finished first.
        applyStatusBarStyle(false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.eltetec_detail_activity_ibk;
    }
}
