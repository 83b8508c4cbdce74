/*
 * Hilt_SimteListActivity casts its component to this interface, so the component must implement
 * it.
 */
package com.jalnelia.picka.ui.feature.main.story.section.simte;

public interface SimteListInjector {
  void injectSimteListActivity(SimteListActivity simteListActivity);
}
