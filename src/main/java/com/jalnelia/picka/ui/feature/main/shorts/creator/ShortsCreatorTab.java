/*
 * Lists two tabs, CREATED then LIKED. The entries list is built once from values() and
 * getEntries() returns that same list.
 */
package com.jalnelia.picka.ui.feature.main.shorts.creator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShortsCreatorTab {
    CREATED,
    LIKED;

    private static final EnumEntries<ShortsCreatorTab> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ShortsCreatorTab> getEntries() {
        return entries;
    }
}
