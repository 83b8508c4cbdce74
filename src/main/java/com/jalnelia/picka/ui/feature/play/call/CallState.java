/*
 * Seven states of a call flow, from calling through option and script waiting; no transitions are
 * defined here.
 */
package com.jalnelia.picka.ui.feature.play.call;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CallState {
    CALLING,
    PASS_CALL,
    CALL_ON,
    CANCEL_CALL,
    COMPLETE_CALL,
    OPTION_WAITING,
    SCRIPT_WAITING;

    private static final EnumEntries<CallState> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
