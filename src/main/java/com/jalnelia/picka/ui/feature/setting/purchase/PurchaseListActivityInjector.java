/*
 * Contract the activity component must meet so that PurchaseListActivity fields can be injected.
 */
package com.jalnelia.picka.ui.feature.setting.purchase;

public interface PurchaseListActivityInjector {
  void injectPurchaseListActivity(PurchaseListActivity activity);
}
