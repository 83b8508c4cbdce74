package com.jalnelia.picka.ui.feature.shop.ticket.my;

/**
 * Implemented by the object generatedComponent() returns; injectActivity casts to it.
 */
public interface MyTicketActivityInjector {
   void injectMyTicketActivity(MyTicketActivity activity);
}
