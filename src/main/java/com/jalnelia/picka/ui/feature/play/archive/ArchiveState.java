/*
 * Enumerates three archive states; $ENTRIES holds them as a Kotlin entries list in declaration
 * order.
 */
package com.jalnelia.picka.ui.feature.play.archive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ArchiveState {
    OPEN,
    PAST,
    LOCKED;

    private static final EnumEntries<ArchiveState> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
