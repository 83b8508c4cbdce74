package com.jalnelia.picka.ui.feature.companion.info;

/**
 * injectActivity casts the object from generatedComponent() to this interface before calling it.
 */
public interface PriviZaInfoInjector {
  void injectPriviZaInfoActivity(PriviZaInfoActivity activity);
}
