/*
 * Holds a static helper that assigns an assisted view model factory to the activity.
 */
package com.jalnelia.picka.ui.feature.tortetro.playending.bubble;

public abstract class PlayEndingRennoVanMembersInjector {
  public static void injectViewModelFactory(PlayEndingRennoVanActivity instance,
      PlayEndingRennoVanPlayViewModel.AssistedFactory viewModelFactory) {
    // Writes the field directly, so rennoVanPlayViewModelFactory must be visible from this
    // package.
    instance.rennoVanPlayViewModelFactory = viewModelFactory;
  }
}
