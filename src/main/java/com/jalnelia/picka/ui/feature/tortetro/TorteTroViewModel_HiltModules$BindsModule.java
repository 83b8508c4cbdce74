/*
 * Binds TorteTroViewModel as a ViewModel; the private constructor blocks instantiation and outside
 * subclassing.
 */
package com.jalnelia.picka.ui.feature.tortetro;

import androidx.lifecycle.ViewModel;

public abstract class TorteTroViewModel_HiltModules$BindsModule {
    private TorteTroViewModel_HiltModules$BindsModule() {
    }

    public abstract ViewModel binds(TorteTroViewModel viewModel);
}
