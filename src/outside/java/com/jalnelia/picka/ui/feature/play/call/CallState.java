package com.jalnelia.picka.ui.feature.play.call;

import ot.a_2;
import ot.b_2;

public enum CallState {
    CALLING,
    PASS_CALL,
    CALL_ON,
    CANCEL_CALL,
    COMPLETE_CALL,
    OPTION_WAITING,
    SCRIPT_WAITING;

    /**
     * Built from values(), so it follows declaration order; reordering constants changes ordinals.
     */
    private static final a_2 $ENTRIES = b_2.a(values());
}
