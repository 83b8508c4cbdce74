package com.jalnelia.picka.ui.feature.tortetro;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TorteTroAction {
    BUY("tortetro_buy"),
    REPLACE("tortetro_replace");

    private static final EnumEntries<TorteTroAction> entries = EnumEntriesKt.enumEntries(values());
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
