/*
 * Coupon box screen with no members, so it behaves exactly as the basic ticket history screen.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketHistoryActivity;

public class EltetecKtTicketCouponBoxActivity extends EltetecDefaultTicketHistoryActivity {
}
