package com.jalnelia.picka.ui.feature.shop.ticket.my;

/**
 * Implemented by the object K() returns; injectActivity casts to it.
 */
public interface MyTicketActivityInjector {
   void injectMyTicketActivity(MyTicketActivity activity);
}
