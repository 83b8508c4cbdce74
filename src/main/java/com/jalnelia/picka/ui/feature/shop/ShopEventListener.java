package com.jalnelia.picka.ui.feature.shop;

import billing.Product;

import app.shop.ShopPackage;

/**
 * Receives taps on the shop's rows: gold-to-battery, paid and global autopass products as
 * Product, and packages as ShopPackage.
 */
public interface ShopEventListener {
    void onGoldToBatteryClick(Product product);

    void onPackageClick(ShopPackage pack);

    void onProductClick(Product product);

    void onGlobalAutopassClick(Product product);
}
