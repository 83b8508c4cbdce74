package com.jalnelia.picka.ui.feature.companion.detail;

/**
 * The object returned by generatedComponent() is cast to this type before injection.
 */
public interface PriviZaDetailInjector {
  void injectPriviZaDetailActivity(PriviZaDetailActivity activity);
}
