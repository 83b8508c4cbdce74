/*
 * Stores the given PriviZaDetailViewModel.Factory in the activity's priviZaDetailViewModelFactory
 * field, replacing any earlier value.
 */
package com.jalnelia.picka.ui.feature.companion.detail;

public abstract class PriviZaDetailFieldInjector {
  // Sets the activity's view model factory.
  public static void injectDependency(PriviZaDetailActivity activity,
      PriviZaDetailViewModel.Factory dependency) {
    activity.priviZaDetailViewModelFactory = dependency;
  }
}
