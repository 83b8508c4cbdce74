package com.jalnelia.picka.ui.feature.shop.inventory;

/**
 * Implemented by the object generatedComponent() returns; injectActivity casts to it.
 */
public interface InventoryActivityInjector {
   void injectInventoryActivity(InventoryActivity activity);
}
