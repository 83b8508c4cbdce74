/*
 * Two content kinds, text and emoji, each holding a lowercase string code.
 */
package app.shorts.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentType {
    TEXT("text"),
    EMOJI("emoji");


    /**
     * Holds the entries in declaration order: TEXT, then EMOJI.
     */
    static private final EnumEntries lookup = EnumEntriesKt.enumEntries(ContentType.values());

    private final String value;
    private ContentType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
