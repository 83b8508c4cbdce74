package com.jalnelia.picka.ui.feature.companion.play;

public abstract class PriviZaPlayFieldInjector {
    /**
     * Writes the field directly, so priviZaPlayViewModelFactory must stay visible to this
     * package.
     */
    public static void injectPriviZaPlayFactory(PriviZaPlayActivity instance, PriviZaPlayViewModel.PriviZaPlayFactory priviZaPlayViewModelFactory) {
        instance.priviZaPlayViewModelFactory = priviZaPlayViewModelFactory;
    }
}
