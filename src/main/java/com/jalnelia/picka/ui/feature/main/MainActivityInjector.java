/*
 * Declares the single injection call that receives a MainActivity to populate.
 */
package com.jalnelia.picka.ui.feature.main;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
