package com.jalnelia.picka.ui.feature.companion.info;

/**
 * injectActivity casts the object from K() to this interface before calling it.
 */
public interface PriviZaInfoInjector {
  void injectPriviZaInfoActivity(PriviZaInfoActivity activity);
}
