/*
 * Exposes ScenarioViewModel as a ViewModel through the abstract binds method; the private
 * constructor blocks outside instances and subclasses.
 */
package com.jalnelia.picka.ui.feature.main.myinfo;

import androidx.lifecycle.ViewModel;

import app.myinfo.ScenarioViewModel;


public abstract class CurrentInfoViewModel_HiltModules$BindsModule {
    private CurrentInfoViewModel_HiltModules$BindsModule() {}

    public abstract ViewModel binds(ScenarioViewModel vm);
}
