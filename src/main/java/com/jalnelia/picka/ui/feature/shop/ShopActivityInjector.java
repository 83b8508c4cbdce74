/*
 * Entry point through which a component injects the shop activity.
 */
package com.jalnelia.picka.ui.feature.shop;

public interface ShopActivityInjector {
    void injectShopActivity(ShopActivity shopActivity);
}
