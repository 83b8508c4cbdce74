/*
 * Detail screen with no members, so it behaves exactly as the default detail screen.
 */
package com.eltetec.offerwall.ui.custom.fanplus;

import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

public class EltetecFanPlusDetailActivity extends EltetecDefaultDetailActivity {
}
