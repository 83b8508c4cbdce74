package com.jalnelia.picka.ui.feature.main.story;

import androidx.lifecycle.ViewModel;

public abstract class StoryTabViewModel_HiltModules$BindsModule {


    private StoryTabViewModel_HiltModules$BindsModule() {}

    /**
     * Exposes the given StoryTabViewModel instance under the ViewModel type.
     */
    public abstract ViewModel binds(StoryTabViewModel vm);
}
