package com.jalnelia.picka.ui.feature.lorvolin;

import androidx.lifecycle.ViewModel;

/**
 * The private constructor blocks instantiation. The abstract method declares LorvoLinViewModel as a ViewModel
 * binding.
 */
public abstract class SaveViewModel_HiltModules$BindsModule {
    private SaveViewModel_HiltModules$BindsModule() {}

    public abstract ViewModel binds(LorvoLinViewModel viewModel);
}
