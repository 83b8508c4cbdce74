/*
 * Supplies the base bridge activity with the eltetec_activity_bridge layout and a bridge view
 * inflated from eltetec_list_item_bridge.
 */
package com.eltetec.offerwall.ui.bridge.custom.lg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.bridge.base.EltetecBaseBridgeActivity;

public class EltetecLgBridgeActivity extends EltetecBaseBridgeActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.eltetec_activity_bridge;
    }

    @Override
    protected View createBridgeView(ViewGroup parent) {
        // With attachToRoot false, the parent's layout params are applied but the view is not
        // added to parent.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_list_item_bridge, parent, false);
    }
}
