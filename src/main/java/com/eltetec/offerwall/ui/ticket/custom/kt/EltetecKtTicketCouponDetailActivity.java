/*
 * Coupon detail screen with no members, so it behaves exactly as the basic coupon detail screen.
 */
package com.eltetec.offerwall.ui.ticket.custom.kt;

import com.eltetec.offerwall.ui.ticket.custom.basic.EltetecDefaultTicketCouponDetailActivity;

public class EltetecKtTicketCouponDetailActivity extends EltetecDefaultTicketCouponDetailActivity {
}
