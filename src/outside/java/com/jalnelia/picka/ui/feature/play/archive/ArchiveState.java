package com.jalnelia.picka.ui.feature.play.archive;

import ot.a_2;
import ot.b_2;

public enum ArchiveState {
    OPEN,
    PAST,
    LOCKED;

    /**
     * Built from values(), so it follows declaration order; reordering constants changes ordinals.
     */
    private static final a_2 $ENTRIES = b_2.a(values());
}
