/*
 * Detail screen with no members, so it behaves exactly as the default detail screen.
 */
package com.eltetec.offerwall.ui.custom.hana;

import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

public class EltetecHanaDetailActivity extends EltetecDefaultDetailActivity {
}
