package com.jalnelia.picka.ui.feature.lorvolin;

import androidx.lifecycle.ViewModel;

/**
 * The private constructor blocks instantiation. The abstract method declares f_2 as a ViewModel
 * binding.
 */
public abstract class SaveViewModel_HiltModules$BindsModule {
    private SaveViewModel_HiltModules$BindsModule() {}

    public abstract ViewModel binds(f_2 viewModel);
}
