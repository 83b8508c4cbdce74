package com.jalnelia.picka.ui.feature.bubble;

public abstract class RennoVanPlayFieldInjector {
  // Sets the activity's view model factory.
  public static void injectDependency(RennoVanPlayActivity activity,
      RennoVanPlayViewModel.RennoVanPlayAssistedFactory dependency) {
    // Writes the field directly, so it must stay visible within this package.
    activity.viewModelFactory = dependency;
  }
}
