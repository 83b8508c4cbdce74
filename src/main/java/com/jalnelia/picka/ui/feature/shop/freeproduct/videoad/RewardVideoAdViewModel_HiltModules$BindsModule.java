/*
 * Declares VideoAdViewModel as bound to ViewModel; the private constructor prevents instances.
 */
package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad;

import androidx.lifecycle.ViewModel;

public abstract class RewardVideoAdViewModel_HiltModules$BindsModule {
    private RewardVideoAdViewModel_HiltModules$BindsModule() {}

    public abstract ViewModel binds(VideoAdViewModel vm);
}
