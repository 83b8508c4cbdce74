/*
 * Entry point through which a component injects the currency fragment's dependencies.
 */
package com.jalnelia.picka.ui.feature.shop;

public interface CurrencyFragmentInjector {
    void injectCurrencyFragment(CurrencyFragment currencyFragment);
}
