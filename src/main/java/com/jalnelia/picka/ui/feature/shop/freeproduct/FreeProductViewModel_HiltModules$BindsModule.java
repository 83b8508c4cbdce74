/*
 * Declares FreeProductViewModel as bound to ViewModel; the private constructor prevents any
 * instance.
 */
package com.jalnelia.picka.ui.feature.shop.freeproduct;

import androidx.lifecycle.ViewModel;

import app.freeproduct.FreeProductViewModel;


public abstract class FreeProductViewModel_HiltModules$BindsModule {
    private FreeProductViewModel_HiltModules$BindsModule() {}

    public abstract ViewModel binds(FreeProductViewModel vm);
}
