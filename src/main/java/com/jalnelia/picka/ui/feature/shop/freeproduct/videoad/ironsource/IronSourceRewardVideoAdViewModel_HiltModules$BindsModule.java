/*
 * Declares IronSourceViewModel as bound to ViewModel; the private constructor prevents any
 * instance.
 */
package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource;

import androidx.lifecycle.ViewModel;

public abstract class IronSourceRewardVideoAdViewModel_HiltModules$BindsModule {
    private IronSourceRewardVideoAdViewModel_HiltModules$BindsModule() {}

    public abstract ViewModel binds(IronSourceViewModel vm);
}
