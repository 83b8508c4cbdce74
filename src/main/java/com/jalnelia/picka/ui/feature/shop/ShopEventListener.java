package com.jalnelia.picka.ui.feature.shop;

import billing.Product;

import app.shop.ShopPackage;

/**
 * Receives shop events: selected, subscribed and refreshed products as Product, and received
 * purchases as ShopPackage.
 */
public interface ShopEventListener {
    void onProductSelected(Product product);

    void onPurchaseReceived(ShopPackage inProduct);

    void onProductSubscribed(Product product);

    void onProductRefreshed(Product product);
}
