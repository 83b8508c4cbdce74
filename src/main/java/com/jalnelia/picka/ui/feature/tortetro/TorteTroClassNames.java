package com.jalnelia.picka.ui.feature.tortetro;

// Class name of the view model, used as its map key.
public abstract class TorteTroClassNames {
    /**
     * Holds the same string as TorteTroRouteClassNames.className.
     */
    public static String className = "com.jalnelia.picka.ui.feature.tortetro.c1";
}
