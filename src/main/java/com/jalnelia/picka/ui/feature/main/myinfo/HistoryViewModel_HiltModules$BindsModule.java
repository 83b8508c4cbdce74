/*
 * Exposes ScenarioHistoryViewModel as a ViewModel through the abstract binds method; the private
 * constructor blocks outside instances and subclasses.
 */
package com.jalnelia.picka.ui.feature.main.myinfo;

import androidx.lifecycle.ViewModel;

import app.myinfo.ScenarioHistoryViewModel;


public abstract class HistoryViewModel_HiltModules$BindsModule {
    private HistoryViewModel_HiltModules$BindsModule() {}

    public abstract ViewModel binds(ScenarioHistoryViewModel vm);
}
