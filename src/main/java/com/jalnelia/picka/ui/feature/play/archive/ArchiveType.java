/*
 * Lists archive media kinds, and each kind carries a fixed int code that getValue returns.
 */
package com.jalnelia.picka.ui.feature.play.archive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ArchiveType {
    IMAGE(200),
    SOUND(300),
    CALL_VOICE(310),
    VIDEO(500),
    CALL_FACE(510),
    VIDEO_SHORT_FORM(520);

    /**
     * Every constant has a different code, so one code maps to exactly one kind.
     */
    private final int value;

    ArchiveType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    private static final EnumEntries<ArchiveType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
