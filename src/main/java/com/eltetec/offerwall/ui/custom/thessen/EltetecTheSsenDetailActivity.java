/*
 * Detail screen with no members, so it behaves exactly as the default detail screen.
 */
package com.eltetec.offerwall.ui.custom.thessen;

import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

public class EltetecTheSsenDetailActivity extends EltetecDefaultDetailActivity {
}
