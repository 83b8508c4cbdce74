/*
 * Help screen with no members, so it behaves exactly as the base help screen.
 */
package com.eltetec.offerwall.ui.ticket.custom.basic;

import com.eltetec.offerwall.ui.ticket.base.EltetecBaseTicketHelpActivity;

public class EltetecDefaultTicketHelpActivity extends EltetecBaseTicketHelpActivity {
}
