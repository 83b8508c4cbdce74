package com.jalnelia.picka.ui.feature.bubble;

/**
 * The cast in injectActivity fails unless generatedComponent() returns an object implementing this.
 */
public interface RennoVanPlayInjector {
  void injectRennoVanPlayActivity(RennoVanPlayActivity activity);
}
