package com.jalnelia.picka.ui.feature.tortetro;

// Class name of the view model, used as its map key.
public abstract class TorteTroRouteClassNames {
    /**
     * Holds the same string as TorteTroClassNames.className.
     */
    public static String className = "com.jalnelia.picka.ui.feature.tortetro.c1";
}
