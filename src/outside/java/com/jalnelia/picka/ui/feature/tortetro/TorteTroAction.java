package com.jalnelia.picka.ui.feature.tortetro;

import ot.a_2;
import ot.b_2;

public enum TorteTroAction {
    BUY("tortetro_buy"),
    REPLACE("tortetro_replace");

    private static final a_2 entries = b_2.a(values());
    private final String key;

    /**
     * Each constant has a fixed key; for example, BUY.getKey() returns "tortetro_buy".
     */
    TorteTroAction(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
