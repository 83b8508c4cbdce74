package com.jalnelia.picka.ui.feature.play.archive;

import ot.a_2;
import ot.b_2;

public enum ArchiveType {
    IMAGE(200),
    SOUND(300),
    CALL_VOICE(310),
    VIDEO(500),
    CALL_FACE(510),
    VIDEO_SHORT_FORM(520);

    /**
     * Fixed code per constant, independent of ordinal: VIDEO has ordinal 3 but value 500.
     */
    private final int value;

    ArchiveType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    private static final a_2 $ENTRIES = b_2.a(values());
}
