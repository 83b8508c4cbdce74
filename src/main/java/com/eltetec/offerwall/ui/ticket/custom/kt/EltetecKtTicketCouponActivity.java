/*
 * Coupon screen with no members, so it behaves exactly as the basic coupon screen.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketCouponActivity;

public class EltetecKtTicketCouponActivity extends EltetecDefaultTicketCouponActivity {
}
